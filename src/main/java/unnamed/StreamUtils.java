/*
 * Stream helpers: two chunked copy loops for characters and bytes, and a reader that drains an
 * InputStream into a String using the character copy.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils {
    /**
     * Copies until read returns -1, in chunks of at most buffSize, so buffSize must be positive.
     * Neither stream is closed or flushed here.
     */
    public static final void copyChars(Reader __in, Writer out, int buffSize) throws IOException {
        char[] buff = new char[buffSize];
        int len;
        while ((len = __in.read(buff)) != -1) {
            out.write(buff, 0, len);
        }
    }

    public static final void copyBytes(InputStream input, OutputStream output, int buffSize) throws IOException {
        byte[] buff = new byte[buffSize];
        int len;
        while ((len = input.read(buff)) != -1) {
            output.write(buff, 0, len);
        }
    }

    /**
     * available() only sizes the writer's starting capacity, falling back to 16 when it reports
     * nothing. Text is decoded with the platform default charset, and the input stream is left
     * open.
     */
    public static final String readToString(InputStream input) throws IOException {
        StringWriter sw = null;
        try {
            int len = input.available();
            if (len <= 0) {
                len = 16;
            }
            sw = new StringWriter(len);
            copyChars(new InputStreamReader(input), sw, 1024);
            return sw.toString();
        } finally {
            // Closing a StringWriter releases nothing; the guard only handles its declared
            // IOException.
            if (sw != null) {
                try {
                    sw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
