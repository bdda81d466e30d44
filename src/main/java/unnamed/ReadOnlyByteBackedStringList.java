package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * A read-only view of a {@link ByteBackedStringList}: it reads through to the list and refuses every change.
 */
public class ReadOnlyByteBackedStringList extends AbstractList<String> implements RandomAccess, ByteBackedStringList {

    private final ByteBackedStringList list;

    public ReadOnlyByteBackedStringList(ByteBackedStringList list) {
        this.list = list;
    }

    @Override
    public String get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public ByteSequence getByteSequence(int index) {
        return list.getByteSequence(index);
    }

    @Override
    public void addByteSequence(ByteSequence element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<?> getUnderlyingElements() {
        return list.getUnderlyingElements();
    }

    @Override
    public ByteBackedStringList getUnmodifiableView() {
        return this;
    }
}
