package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHierarchyChangeObservableTest {

    // adding a child gives a hierarchy event, removing it an attached-view event, each naming parent and child
    @Test
    public void emitsChildAddedAndRemoved() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        TestObserver<ViewChangeEvent> observer = new TestObserver<>();
        new ViewHierarchyChangeObservable(parent).subscribe(observer);
        parent.addView(child);
        parent.removeView(child);
        observer.assertValueCount(2);
        ViewChangeEvent added = observer.values().get(0);
        ViewChangeEvent removed = observer.values().get(1);
        assertTrue(added instanceof ViewHierarchyEvent);
        assertTrue(removed instanceof AttachedViewEvent);
        assertSame(parent, added.view());
        assertSame(child, added.child());
        assertSame(child, removed.child());
        observer.dispose();
        parent.addView(child);
        observer.assertValueCount(2);
    }
}
