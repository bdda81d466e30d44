/*
 * Writes maps, list multimaps and multisets to Java object streams in a count-prefixed layout, and
 * reads them back. Each write method emits a count and then the entries. Each read method reads
 * that count and passes it to a matching read-entries method, which can also be called directly
 * when the caller obtained the count through readCount. Reads must mirror writes in type and
 * order, because nothing in the stream marks where one structure ends. FieldSetter lets
 * deserialization code assign a declared field reflectively, including private or final ones.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multiset;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

@GwtIncompatible
public final class SerializationHelper {

    public static final class FieldSetter<T> {
        private final Field field;

        private FieldSetter(Field field) {
            this.field = field;

            // Access is granted once here, so later set calls do not fail on private or final
            // fields.
            field.setAccessible(true);
        }

        public void setInt(T target, int value) {
            try {
                // The int is boxed, and Field.set unboxes it again when the field is a primitive
                // int.
                field.set(target, value);
            } catch (IllegalAccessException impossible) {
                // Access was already granted in the constructor, so this exception is rethrown as
                // an AssertionError instead of being declared.
                throw new AssertionError(impossible);
            }
        }

        public void setValue(T target, Object value) {
            try {
                field.set(target, value);
            } catch (IllegalAccessException impossible) {
                throw new AssertionError(impossible);
            }
        }
    }

    public static <T> FieldSetter<T> fieldOf(Class<T> ownerClass, String fieldName) {
        Field field;
        try {
            // getDeclaredField only finds fields declared on ownerClass itself, not inherited
            // ones; an unknown name becomes an AssertionError.
            field = ownerClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException impossible) {
            throw new AssertionError(impossible);
        }
        return new FieldSetter<T>(field);
    }

    private SerializationHelper() {}

    public static <K, V> void readMap(Map<K, V> map, ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int size = stream.readInt();
        readMapEntries(map, stream, size);
    }

    public static <K, V> void readMapEntries(Map<K, V> map, ObjectInputStream stream, int size) throws IOException, ClassNotFoundException {
        for (int i = 0; i < size; i++) {
            @SuppressWarnings("unchecked")
            K key = (K) stream.readObject();
            @SuppressWarnings("unchecked")
            V value = (V) stream.readObject();
            // Uses put, so a key read twice keeps its last value; a size of zero or less reads
            // nothing.
            map.put(key, value);
        }
    }

    public static <K, V> void readMultimap(ListMultimap<K, V> multimap, ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int distinctKeys = stream.readInt();
        readMultimapEntries(multimap, stream, distinctKeys);
    }

    public static <K, V> void readMultimapEntries(ListMultimap<K, V> multimap, ObjectInputStream stream, int distinctKeys) throws IOException, ClassNotFoundException {
        for (int i = 0; i < distinctKeys; i++) {
            @SuppressWarnings("unchecked")
            K key = (K) stream.readObject();
            // Guava's multimap get returns a live view, so adding to it stores values in the
            // multimap; a key with valueCount 0 ends up absent.
            Collection<V> values = multimap.get(key);
            int valueCount = stream.readInt();
            for (int j = 0; j < valueCount; j++) {
                @SuppressWarnings("unchecked")
                V value = (V) stream.readObject();
                values.add(value);
            }
        }
    }

    public static <E> void readMultiset(Multiset<E> multiset, ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int distinctElements = stream.readInt();
        readMultisetEntries(multiset, stream, distinctElements);
    }

    public static <E> void readMultisetEntries(Multiset<E> multiset, ObjectInputStream stream, int distinctElements) throws IOException, ClassNotFoundException {
        for (int i = 0; i < distinctElements; i++) {
            @SuppressWarnings("unchecked")
            E element = (E) stream.readObject();
            int count = stream.readInt();
            // Adds count occurrences at once; Guava's multiset add rejects a negative count.
            multiset.add(element, count);
        }
    }

    public static int readCount(ObjectInputStream stream) throws IOException {
        return stream.readInt();
    }

    public static <K, V> void writeMap(Map<K, V> map, ObjectOutputStream stream) throws IOException {
        // Layout: entry count, then key and value objects alternately; {a=1, b=2} writes 2, a, 1,
        // b, 2.
        stream.writeInt(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeObject(entry.getValue());
        }
    }

    public static <K, V> void writeMultimap(ListMultimap<K, V> multimap, ObjectOutputStream stream) throws IOException {
        // Layout per key: key, value count, then the values; {a=[1, 2]} writes 1, a, 2, 1, 2.
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(entry.getValue().size());
            for (V value : entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }

    public static <E> void writeMultiset(Multiset<E> multiset, ObjectOutputStream stream) throws IOException {
        // The entry set has one entry per distinct element, so [x, x, y] writes 2, then x, 2, then
        // y, 1.
        int entryCount = multiset.entrySet().size();
        stream.writeInt(entryCount);
        for (Multiset.Entry<E> entry : multiset.entrySet()) {
            stream.writeObject(entry.getElement());
            stream.writeInt(entry.getCount());
        }
    }
}
