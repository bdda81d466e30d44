package unnamed;

import io.reactivex.observers.TestObserver;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MenuItemClickObservableTest {

    // a click is emitted while the predicate says it is handled; dispose unhooks
    @Test
    public void emitsHandledClicks() {
        RoboMenuItem item = new RoboMenuItem(7);
        AtomicBoolean handled = new AtomicBoolean(true);
        TestObserver<Object> observer = new TestObserver<>();
        new MenuItemClickObservable(item, i -> handled.get()).subscribe(observer);
        item.click();
        handled.set(false);
        item.click();
        observer.assertValueCount(1);
        handled.set(true);
        observer.dispose();
        item.click();
        observer.assertValueCount(1);
    }
}
