package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import io.reactivex.observers.TestObserver;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyEventObservableTest {

    private final View view = new View(RuntimeEnvironment.getApplication());
    private final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private final KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);

    // keys that pass the predicate are emitted and consumed; others go on; dispose unhooks
    @Test
    public void emitsKeysThePredicateAccepts() {
        TestObserver<KeyEvent> observer = new TestObserver<>();
        new KeyEventObservable(view, e -> e.getKeyCode() == KeyEvent.KEYCODE_BACK).subscribe(observer);
        assertTrue(view.dispatchKeyEvent(back));
        assertFalse(view.dispatchKeyEvent(enter));
        observer.assertValues(back);
        observer.dispose();
        assertFalse(view.dispatchKeyEvent(back));
        observer.assertValueCount(1);
    }

    // a failing predicate ends the stream with its error
    @Test
    public void predicateErrorEndsStream() {
        TestObserver<KeyEvent> observer = new TestObserver<>();
        AtomicInteger calls = new AtomicInteger();
        new KeyEventObservable(view, e -> {
            calls.incrementAndGet();
            throw new IllegalStateException("bad");
        }).subscribe(observer);
        assertFalse(view.dispatchKeyEvent(back));
        observer.assertError(IllegalStateException.class);
        view.dispatchKeyEvent(back);
        assertEquals(1, calls.get());
    }
}
