/*
 * Extends ByteArrayOutputStream so callers can read or swap its internal array and copy bytes
 * straight from a ByteBuffer. Small writes copy in place, and larger ones go through write so the
 * parent can grow the array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferOutputStream extends ByteArrayOutputStream {

	public ByteBufferOutputStream() {
		super();
	}

	public ByteBufferOutputStream(int size) {
		super(size);
	}

	public byte[] getBuffer() {
		return buf;
	}

	public int getCapacity() {
		return buf.length;
	}

	/**
	 * A swap is only accepted for an array of the same length, and count keeps its value.
	 */
	public boolean setBuffer(byte[] data) {
		if (data == null || data.length != buf.length) {
			return false;
		}
		buf = data;

		return true;
	}

	public void writeRemaining(ByteBuffer buffer) throws IOException {
		int remaining = buffer.remaining();
		writeFrom(buffer, remaining);
	}

	public void writeFrom(ByteBuffer buffer, int size) throws IOException {
		if (buf.length - count >= size) {
			buffer.get(buf, count, size);
			count += size;
		} else {
			byte[] b = new byte[size];
			buffer.get(b);
			write(b);
		}
	}
}
