package unnamed;

import com.google.common.collect.BoundType;
import com.google.common.collect.Multiset;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.SortedSet;

/**
 * {@link SortedMultiset} 中不同元素的视图。
 */
public final class ElementSetBase {

    private ElementSetBase() {
    }

    /**
     * 有序多重集的不同元素，按其顺序，作为实时的可导航集合：移除一个元素
     * 会从多重集中移除它的所有出现。
     */
    public static class View<E> extends AbstractSet<E> implements NavigableSet<E> {

        private final SortedMultiset<E> multiset;

        public View(SortedMultiset<E> multiset) {
            this.multiset = multiset;
        }

        @Override
        public Iterator<E> iterator() {
            final Iterator<Multiset.Entry<E>> entries = multiset.entrySet().iterator();
            return new Iterator<E>() {
                @Override
                public boolean hasNext() {
                    return entries.hasNext();
                }

                @Override
                public E next() {
                    return entries.next().getElement();
                }

                @Override
                public void remove() {
                    entries.remove();
                }
            };
        }

        @Override
        public int size() {
            return multiset.entrySet().size();
        }

        @Override
        public boolean contains(Object o) {
            return multiset.contains(o);
        }

        @Override
        public boolean remove(Object o) {
            return multiset.remove(o, Integer.MAX_VALUE) > 0;
        }

        @Override
        public void clear() {
            multiset.clear();
        }

        @Override
        public Comparator<? super E> comparator() {
            return multiset.comparator();
        }

        @Override
        public E first() {
            return elementOrThrow(multiset.firstEntry());
        }

        @Override
        public E last() {
            return elementOrThrow(multiset.lastEntry());
        }

        @Override
        public E lower(E e) {
            return elementOrNull(multiset.headMultiset(e, BoundType.OPEN).lastEntry());
        }

        @Override
        public E floor(E e) {
            return elementOrNull(multiset.headMultiset(e, BoundType.CLOSED).lastEntry());
        }

        @Override
        public E ceiling(E e) {
            return elementOrNull(multiset.tailMultiset(e, BoundType.CLOSED).firstEntry());
        }

        @Override
        public E higher(E e) {
            return elementOrNull(multiset.tailMultiset(e, BoundType.OPEN).firstEntry());
        }

        @Override
        public E pollFirst() {
            return elementOrNull(multiset.pollFirstEntry());
        }

        @Override
        public E pollLast() {
            return elementOrNull(multiset.pollLastEntry());
        }

        @Override
        public NavigableSet<E> descendingSet() {
            return new View<>(multiset.descendingMultiset());
        }

        @Override
        public Iterator<E> descendingIterator() {
            return descendingSet().iterator();
        }

        @Override
        public NavigableSet<E> subSet(E fromElement, boolean fromInclusive, E toElement, boolean toInclusive) {
            return new View<>(multiset.subMultiset(
                    fromElement, boundType(fromInclusive), toElement, boundType(toInclusive)));
        }

        @Override
        public NavigableSet<E> headSet(E toElement, boolean inclusive) {
            return new View<>(multiset.headMultiset(toElement, boundType(inclusive)));
        }

        @Override
        public NavigableSet<E> tailSet(E fromElement, boolean inclusive) {
            return new View<>(multiset.tailMultiset(fromElement, boundType(inclusive)));
        }

        @Override
        public SortedSet<E> subSet(E fromElement, E toElement) {
            return subSet(fromElement, true, toElement, false);
        }

        @Override
        public SortedSet<E> headSet(E toElement) {
            return headSet(toElement, false);
        }

        @Override
        public SortedSet<E> tailSet(E fromElement) {
            return tailSet(fromElement, true);
        }

        private static BoundType boundType(boolean inclusive) {
            return inclusive ? BoundType.CLOSED : BoundType.OPEN;
        }

        private static <E> E elementOrThrow(Multiset.Entry<E> entry) {
            if (entry == null) {
                throw new NoSuchElementException();
            }
            return entry.getElement();
        }

        private static <E> E elementOrNull(Multiset.Entry<E> entry) {
            return entry == null ? null : entry.getElement();
        }
    }
}
