package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 按给定偏移读取文件中的定长值，字节序取自传入的缓冲区。
 */
public class ByteSource {

    private final FileChannel channel;

    public ByteSource(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * 通过 {@code buffer}（由它决定字节序）读取 {@code offset} 处的无符号 32 位字。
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
