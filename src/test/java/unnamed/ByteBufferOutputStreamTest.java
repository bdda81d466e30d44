package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class ByteBufferOutputStreamTest {

    // A buffer already read in part: only the bytes after its position are written.
    @Test
    public void writeRemainingWritesOnlyTheUnreadBytes() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3, 4});
        buffer.get();
        ByteBufferOutputStream out = new ByteBufferOutputStream();
        out.writeRemaining(buffer);
        assertArrayEquals(new byte[]{2, 3, 4}, out.toByteArray());
    }
}
