package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.SeekBar;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeekBarChangeObservableTest {

    // progress changes come as events with the progress and who made them; the initial value is the current progress
    @Test
    public void emitsProgressChanges() {
        SeekBar bar = new SeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(100);
        bar.setProgress(10);
        SeekBarChangeObservable observable = new SeekBarChangeObservable(bar);
        assertEquals(10, ((SeekBarChangeEvents) observable.initialValue()).progress());
        TestObserver<BaseEvent> observer = new TestObserver<>();
        observable.subscribe(observer);
        bar.setProgress(30);
        observer.assertValueCount(1);
        SeekBarChangeEvents e = (SeekBarChangeEvents) observer.values().get(0);
        assertEquals(30, e.progress());
        assertFalse(e.fromUser());
        observer.dispose();
        bar.setProgress(40);
        observer.assertValueCount(1);
    }
}
