package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DigestHelperTest {

    // two lower-case hex digits per byte, high nibble first, negative bytes unsigned
    @Test
    public void toHexEncodesEachByte() {
        assertEquals("000fa07fff", DigestHelper.toHex(new byte[] {0, 0x0f, (byte) 0xa0, 0x7f, -1}));
        assertEquals("", DigestHelper.toHex(new byte[0]));
        assertNull(DigestHelper.toHex(null));
    }
}
