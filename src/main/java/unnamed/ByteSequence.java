package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable sequence of bytes, such as the UTF-8 form of a string.
 */
public final class ByteSequence {

    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A sequence holding a copy of {@code bytes}. */
    public static ByteSequence copyFrom(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }

    /** The UTF-8 bytes of {@code text}. */
    public static ByteSequence copyFromUtf8(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes read as UTF-8; malformed input is replaced. */
    public String toStringUtf8() {
        return Utf8Codec.decode(bytes);
    }

    /** Whether the bytes are well-formed UTF-8. */
    public boolean isValidUtf8() {
        return Utf8Codec.isValid(bytes);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
