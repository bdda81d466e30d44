package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class CompositeInputSourceTest {

    private static InputSource source(final String text) {
        return new InputSource() {
            @Override
            public InputStream openStream() {
                return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public long length() {
                return text.length();
            }

            @Override
            public String toString() {
                return "[" + text + "]";
            }
        };
    }

    // the parts read one after another as one stream; lengths add up
    @Test
    public void readsPartsInOrder() throws Throwable {
        CompositeInputSource all = new CompositeInputSource().append(source("abc")).append(source("")).append(source("de"));
        assertEquals(5, all.length());
        assertEquals("[abc][][de]", all.toString());
        try (InputStream in = all.openStream()) {
            assertEquals("abcde", StreamUtils.readToString(in));
        }
    }
}
