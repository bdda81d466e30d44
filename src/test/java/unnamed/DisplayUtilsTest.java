package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DisplayUtilsTest {
    @Test
    public void convertsBetweenDpAndPixelsByTheScreenDensity() {
        assertEquals(20, DisplayUtils.dpToPx(10f));
        assertEquals(10f, DisplayUtils.pxToDp(20), 0.001f);
        assertEquals(31, new DisplayUtils().toPixels(15.3f));
    }
}
