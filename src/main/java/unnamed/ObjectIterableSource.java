package unnamed;

/**
 * A graph that also gives a node's neighbours as plain iterables, for callers that don't know the node type:
 * {@link #iterable(Object)} its successors and {@link #orderedIterable(Object)} its predecessors.
 */
public interface ObjectIterableSource<N> extends ry0<N> {

    Iterable iterable(Object node);

    Iterable orderedIterable(Object node);
}
