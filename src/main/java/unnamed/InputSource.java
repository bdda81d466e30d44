package unnamed;

import java.io.InputStream;

/**
 * A source of bytes that can be opened as a stream and knows its length.
 */
public abstract class InputSource {

    /**
     * Opens a new stream over the content; the caller closes it.
     */
    public abstract InputStream openStream() throws Throwable;

    /**
     * @return the length of the content in bytes
     */
    public abstract long length() throws Throwable;
}
