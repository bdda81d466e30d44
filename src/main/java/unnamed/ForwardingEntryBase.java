package unnamed;

/**
 * The base of a view that works on the sorted multiset it is backed by.
 */
public abstract class ForwardingEntryBase<E> {

    /** The sorted multiset this view is backed by. */
    public abstract SortedMultiset<E> backingMultiset();
}
