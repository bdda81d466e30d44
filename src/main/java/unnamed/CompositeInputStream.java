package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the added streams one after another, as one stream. Closing it closes them all.
 */
public class CompositeInputStream extends InputStream {

    private final List<InputStream> streams = new ArrayList<>();
    private int current;

    /**
     * Adds a stream to be read after the ones already added.
     */
    public void addStream(InputStream stream) {
        if (stream != null) {
            streams.add(stream);
        }
    }

    @Override
    public int read() throws IOException {
        while (current < streams.size()) {
            int b = streams.get(current).read();
            if (b != -1) {
                return b;
            }
            current++;
        }
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        while (current < streams.size()) {
            int n = streams.get(current).read(b, off, len);
            if (n != -1) {
                return n;
            }
            current++;
        }
        return -1;
    }

    @Override
    public int available() throws IOException {
        return current < streams.size() ? streams.get(current).available() : 0;
    }

    @Override
    public void close() throws IOException {
        IOException failure = null;
        for (InputStream stream : streams) {
            try {
                stream.close();
            } catch (IOException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        current = streams.size();
        if (failure != null) {
            throw failure;
        }
    }
}
