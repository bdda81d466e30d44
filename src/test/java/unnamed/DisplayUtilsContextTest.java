package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DisplayUtilsContextTest {

    // dp times density, rounded half up; width in pixels
    @Test
    public void dpToPxRoundsAndWidth() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(3, DisplayUtils.dpToPx(context, 1));
        assertEquals(5, DisplayUtils.dpToPx(context, 1.5));
        assertEquals(4, DisplayUtils.dpToPx(context, 1.4));
        assertEquals(1080, DisplayUtils.getScreenWidth(context));
    }
}
