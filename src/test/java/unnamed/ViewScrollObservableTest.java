package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewScrollObservableTest {

    // each scroll gives the new and old offsets; dispose unhooks
    @Test
    public void emitsScrollOffsets() {
        View view = new View(RuntimeEnvironment.getApplication());
        TestObserver<ScrollEvent> observer = new TestObserver<>();
        new ViewScrollObservable(view).subscribe(observer);
        view.scrollTo(5, 7);
        view.scrollTo(9, 2);
        observer.assertValueCount(2);
        ScrollEvent e = observer.values().get(1);
        assertSame(view, e.view());
        assertEquals(9, e.scrollX());
        assertEquals(2, e.scrollY());
        assertEquals(5, e.oldScrollX());
        assertEquals(7, e.oldScrollY());
        observer.dispose();
        view.scrollTo(0, 0);
        observer.assertValueCount(2);
    }
}
