package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class StreamUtilsTest {

    // copies run over many buffer fills and keep every byte
    @Test
    public void readToStringAndCopyBytesSpanBuffers() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 700; i++) {
            text.append(i % 10).append('\u00e9');
        }
        assertEquals(text.toString(), StreamUtils.readToString(new ByteArrayInputStream(text.toString().getBytes())));
        assertEquals("", StreamUtils.readToString(new ByteArrayInputStream(new byte[0])));
        byte[] data = new byte[2500];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.copyBytes(new ByteArrayInputStream(data), out, 7);
        assertArrayEquals(data, out.toByteArray());
    }
}
