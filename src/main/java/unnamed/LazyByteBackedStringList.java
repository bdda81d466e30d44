package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * An implementation of {@link ByteBackedStringList} that wraps an ArrayList and
 * holds its elements as {@code String}, {@link ByteSequence} or UTF-8 encoded
 * {@code byte[]}, converting them to strings only when they are read.
 *
 * Note that this implementation is not synchronized.
 */
public class LazyByteBackedStringList extends AbstractList<String> implements RandomAccess, ByteBackedStringList {

    public static final ByteBackedStringList EMPTY = new LazyByteBackedStringList().getUnmodifiableView();

    private final List<Object> values;

    public LazyByteBackedStringList() {
        values = new ArrayList<>();
    }

    /**
     * Returns a {@link ByteSequence} for the given element, which
     * must either be a {@link ByteSequence}, a {@code String}
     * or the UTF-8 encoded {@code byte[]}.
     */
    private static ByteSequence toByteString(Object o) {
        if (o instanceof ByteSequence) {
            return (ByteSequence) o;
        } else if (o instanceof String) {
            return ByteSequence.copyFromUtf8((String) o);
        } else {
            return ByteSequence.copyFrom((byte[]) o);
        }
    }

    /**
     * Returns a {@link String} for the given element, which
     * must either be a {@link String}, a {@link ByteSequence}
     * or the UTF-8 encoded {@code byte[]}.
     */
    private static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof ByteSequence) {
            return ((ByteSequence) o).toStringUtf8();
        } else {
            return Utf8Codec.decode((byte[]) o);
        }
    }

    @Override
    public void add(int index, String element) {
        values.add(index, element);
        ++modCount;
    }

    @Override
    public boolean addAll(Collection<? extends String> c) {
        // Delegates to the indexed addAll so the underlying elements are copied directly.
        return addAll(size(), c);
    }

    @Override
    public void clear() {
        values.clear();
        ++modCount;
    }

    @Override
    public List<?> getUnderlyingElements() {
        return Collections.unmodifiableList(values);
    }

    @Override
    public String get(int index) {
        Object o = values.get(index);
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof ByteSequence) {
            ByteSequence bs = (ByteSequence) o;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                values.set(index, s);
            }
            return s;
        } else {
            byte[] ba = (byte[]) o;
            String s = Utf8Codec.decode(ba);
            if (Utf8Codec.isValid(ba)) {
                values.set(index, s);
            }
            return s;
        }
    }

    @Override
    public String remove(int index) {
        Object o = values.remove(index);
        ++modCount;
        return asString(o);
    }

    @Override
    public ByteSequence getByteSequence(int index) {
        Object o = values.get(index);
        ByteSequence b = toByteString(o);
        if (b != o) {
            // Store the converted value so the conversion is not repeated.
            values.set(index, b);
        }
        return b;
    }

    @Override
    public void addByteSequence(ByteSequence element) {
        values.add(element);
        modCount++;
    }

    @Override
    public String set(int index, String s) {
        Object o = values.set(index, s);
        return asString(o);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ByteBackedStringList getUnmodifiableView() {
        return new ReadOnlyByteBackedStringList(this);
    }

    @Override
    public boolean addAll(int index, Collection<? extends String> c) {
        // When copying from another ByteBackedStringList, directly copy the underlying
        // elements rather than forcing a conversion to String.
        Collection<?> collection = c;
        if (c instanceof ByteBackedStringList) {
            collection = ((ByteBackedStringList) c).getUnderlyingElements();
        }

        boolean ret = values.addAll(index, collection);
        modCount++;
        return ret;
    }

    public LazyByteBackedStringList(ByteBackedStringList from) {
        values = new ArrayList<>(from.size());
        addAll(from);
    }
}
