package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream}, delegating all reads to it while reporting
 * a fixed number of available bytes.
 */
public class LimitedInputStream extends InputStream {
    private final InputStream wrapped;
    private final int limit;

    /**
     * Create a new {@link LimitedInputStream}
     * @param wrapped
     *        an {@link InputStream} containing data to read
     * @param limit
     *      the value reported by {@link #available()}
     */
    public LimitedInputStream(final InputStream wrapped, final int limit) {
        this.wrapped = wrapped;
        this.limit = limit;
    }

    /**
     * Return the {@link LimitedInputStream#limit} given at construction
     */
    @Override
    public int available() { return limit; }

    @Override
    public void close() throws IOException { wrapped.close(); }

    @Override
    public void mark(int readLimit) { wrapped.mark(readLimit); }

    @Override
    public boolean markSupported() { return wrapped.markSupported(); }

    @Override
    public int read() throws IOException { return wrapped.read(); }

    @Override
    public void reset() throws IOException { wrapped.reset(); }

    @Override
    public long skip(long n) throws IOException { return wrapped.skip(n); }

    @Override
    public int read(byte[] b) throws IOException { return wrapped.read(b); }

    @Override
    public int read(byte[] b, int off, int len) throws IOException { return wrapped.read(b, off, len); }
}
