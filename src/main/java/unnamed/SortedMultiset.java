package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.BoundType;
import com.google.common.collect.Multiset;

import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;

/**
 * A {@link Multiset} whose elements are kept in the order of a comparator, with views of ranges of it.
 */
@GwtCompatible
public interface SortedMultiset<E> extends Multiset<E> {

    Comparator<? super E> comparator();

    /** The first entry, or null when empty. */
    Entry<E> firstEntry();

    /** The last entry, or null when empty. */
    Entry<E> lastEntry();

    /** Removes and returns the first entry, or null when empty. */
    Entry<E> pollFirstEntry();

    /** Removes and returns the last entry, or null when empty. */
    Entry<E> pollLastEntry();

    /** A view of this multiset in reverse order. */
    SortedMultiset<E> descendingMultiset();

    /** A view of the elements below (or up to) {@code upperBound}. */
    SortedMultiset<E> headMultiset(E upperBound, BoundType boundType);

    /** A view of the elements between the two bounds. */
    SortedMultiset<E> subMultiset(E lowerBound, BoundType lowerBoundType, E upperBound, BoundType upperBoundType);

    /** A view of the elements above (or from) {@code lowerBound}. */
    SortedMultiset<E> tailMultiset(E lowerBound, BoundType boundType);

    /** The distinct elements, in order. */
    NavigableSet<E> navigableElementSet();

    /** The distinct elements, in order. */
    SortedSet<E> sortedElementSet();
}
