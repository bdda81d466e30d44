package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads fixed-size values at given offsets of a file, in the byte order of the buffer it is handed.
 */
public class ByteSource {

    private final FileChannel channel;

    public ByteSource(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Reads the unsigned 32-bit word at {@code offset} through {@code buffer} (which sets the byte order).
     */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        buffer.position(0);
        buffer.limit(4);
        long position = offset;
        while (buffer.hasRemaining()) {
            int read = channel.read(buffer, position);
            if (read < 0) {
                throw new EOFException();
            }
            position += read;
        }
        buffer.flip();
        return buffer.getInt() & 0xFFFFFFFFL;
    }
}
