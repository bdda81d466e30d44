/*
 * Static helpers that create arrays typed like a sample array, and hash-based maps and sets sized
 * for an expected number of entries, mostly by delegating to Guava's Maps and Sets. The private
 * constructor blocks instances and no state is kept.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.MapMaker;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

@GwtCompatible(emulated = true)
public final class CollectionFactory {

    private CollectionFactory() {
    }

    /**
     * The copy takes its array type from arr's runtime class, so copying from an Object[] with a
     * String[] sample yields a String[]. The contents and length of arr are not used, and an
     * element of the wrong type throws ArrayStoreException.
     */
    public static <T> T[] copyOfRange(Object[] original, int from, int to, T[] arr) {
        return (T[]) Arrays.copyOfRange(original, from, to, arr.getClass());
    }

    /**
     * Creates an array of the given length with arr's component type; for example, length 3 with
     * an Integer[] sample gives an Integer[3] filled with nulls.
     */
    public static <T> T[] newArrayLike(T[] arr, int length) {
        return (T[]) Array.newInstance(arr.getClass().getComponentType(), length);
    }

    public static <K, V> Map<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return Maps.newHashMapWithExpectedSize(expectedSize);
    }

    public static <E> Set<E> newHashSetWithExpectedSize(int expectedSize) {
        return Sets.newHashSetWithExpectedSize(expectedSize);
    }

    public static <K, V> Map<K, V> newLinkedHashMapWithExpectedSize(int expectedSize) {
        return Maps.newLinkedHashMapWithExpectedSize(expectedSize);
    }

    public static <E> Set<E> newLinkedHashSetWithExpectedSize(int expectedSize) {
        return Sets.newLinkedHashSetWithExpectedSize(expectedSize);
    }

    public static <E> Set<E> newLinkedHashSet() {
        return Sets.newLinkedHashSet();
    }

    public static <K, V> Map<K, V> newHashMap() {
        return Maps.newHashMap();
    }

    /**
     * Turns on weak keys for the given maker and returns it, so keys are compared by identity.
     */
    public static MapMaker makeMapMaker(MapMaker mapMaker) {
        return mapMaker.weakKeys();
    }

    /**
     * Returns n unchanged, the same as passThroughInt below.
     */
    public static int identityInt(int n) {
        return n;
    }

    public static int passThroughInt(int n) {
        return n;
    }
}
