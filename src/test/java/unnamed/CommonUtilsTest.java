package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void mergeJsonAddsAndOverwritesKeys() throws Exception {
        JSONObject target = new JSONObject("{\"a\":1,\"b\":2}");
        JSONObject merged = CommonUtils.mergeJson(target, new JSONObject("{\"b\":3,\"c\":\"x\"}"));
        assertSame(target, merged);
        assertEquals(1, merged.getInt("a"));
        assertEquals(3, merged.getInt("b"));
        assertEquals("x", merged.getString("c"));
    }

    @Test
    public void jsonEqualsAndStringsEqual() throws Exception {
        assertTrue(CommonUtils.jsonEquals(null, null));
        assertFalse(CommonUtils.jsonEquals(new JSONObject(), null));
        assertTrue(CommonUtils.jsonEquals(new JSONObject("{\"a\":1}"), new JSONObject("{\"a\":1}")));
        assertFalse(CommonUtils.jsonEquals(new JSONObject("{\"a\":1}"), new JSONObject("{\"a\":2}")));
        assertTrue(CommonUtils.stringsEqual(null, ""));
        assertTrue(CommonUtils.stringsEqual("a", "a"));
        assertFalse(CommonUtils.stringsEqual("a", null));
        assertFalse(CommonUtils.stringsEqual("a", "b"));
    }

    // ISO-8859-1 unless a charset is given; an unknown charset gives ""
    @Test
    public void urlEncodeCharsets() {
        assertEquals("a+b%26%E9", CommonUtils.urlEncode("a b&\u00e9", null));
        assertEquals("%C3%A9", CommonUtils.urlEncode("\u00e9", "UTF-8"));
        assertEquals("", CommonUtils.urlEncode("x", "no-such-charset"));
    }

    // 13 to 128 chars of hex digits and dashes
    @Test
    public void isValidHexIdRules() {
        assertTrue(CommonUtils.isValidHexId("0123456789abc"));
        assertTrue(CommonUtils.isValidHexId("ABCDEF-012345-abcdef"));
        assertFalse(CommonUtils.isValidHexId("0123456789ab"));
        assertFalse(CommonUtils.isValidHexId("0123456789abg"));
        assertTrue(CommonUtils.isValidHexId(repeat('a', 128)));
        assertFalse(CommonUtils.isValidHexId(repeat('a', 129)));
        assertFalse(CommonUtils.isValidHexId(null));
    }

    private static String repeat(char c, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(c);
        }
        return b.toString();
    }
}
