/*
 * Static helpers that call iterable or orderedIterable on the given ObjectIterableSource and pass
 * the second argument through unchanged.
 */
package unnamed;

public final class IterableSources {
    @SuppressWarnings("rawtypes")
    public static Iterable toIterable(ObjectIterableSource src, Object nullable) {
        return src.iterable(nullable);
    }

    @SuppressWarnings("rawtypes")
    public static Iterable toOrderedIterable(ObjectIterableSource src, Object nullable) {
        return src.orderedIterable(nullable);
    }
}
