/*
 * Reads one 4-byte word from a table entry, in the header's byte order, into the inherited value.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntFieldReader extends FileFormat.ValueReader {
    public IntFieldReader(ByteSource source, FileFormat.HeaderInfo headerInfo, int index) throws IOException {
        ByteBuffer data = ByteBuffer.allocate(4);
        data.order(headerInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry starts at offset + index * entrySize, and 28 is added inside it. For example,
        // offset 64, entrySize 40 and index 2 read at 172.
        this.value = source.readWord(data, headerInfo.offset + index * headerInfo.entrySize + 28L);
    }
}
