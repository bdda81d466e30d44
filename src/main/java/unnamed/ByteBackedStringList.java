package unnamed;

import java.util.List;

/**
 * A list of strings whose elements may be held as bytes ({@link ByteSequence}) and turned into strings only when
 * read.
 */
public interface ByteBackedStringList extends List<String> {

    /** The element at {@code index} as bytes. */
    ByteSequence getByteSequence(int index);

    /** Appends an element given as bytes. */
    void addByteSequence(ByteSequence element);

    /** The elements as they are held ({@code String}, {@link ByteSequence} or {@code byte[]}), read-only. */
    List<?> getUnderlyingElements();

    /** A read-only view of this list. */
    ByteBackedStringList getUnmodifiableView();
}
