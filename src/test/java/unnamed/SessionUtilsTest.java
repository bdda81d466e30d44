package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionUtilsTest {

    @Test
    public void parseToContentValuesSplitsPairs() {
        ContentValues v = SessionUtils.parseToContentValues("a=1&b=&c&d=x");
        assertEquals(4, v.size());
        assertEquals("1", v.getAsString("a"));
        assertEquals("", v.getAsString("b"));
        assertEquals("", v.getAsString("c"));
        assertEquals("x", v.getAsString("d"));
        assertNull(SessionUtils.parseToContentValues("no pairs"));
        assertNull(SessionUtils.parseToContentValues(null));
    }

    // the time in ms followed by six random digits
    @Test
    public void sessionIdIsTimeAndSixDigits() {
        long before = System.currentTimeMillis();
        String id = SessionUtils.generateSessionId();
        assertTrue(id, id.matches("\\d{19}"));
        assertTrue(Long.parseLong(id.substring(0, 13)) >= before);
    }
}
