package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimateControllerTest {

    // Stopping tells the animation's handlers to stop (50105), not to start again.
    @Test
    public void stopPostsTheStopMessage() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> received.add(msg.what));
        AnimateController.getInstance(app).addHandler(handler);
        AnimateController.stop(app);
        shadowOf(Looper.getMainLooper()).idle();
        AnimateController.getInstance(app).removeHandler(handler);
        assertEquals(List.of(50105), received);
    }
}
