package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.function.BiFunction;

@GwtIncompatible
public abstract class ForwardingNavigableMap<K, V>
        extends ForwardingSortedMap<K, V> implements NavigableMap<K, V> {

    @Override
    public abstract NavigableMap<K, V> delegate();

    @Override
    public Entry<K, V> ceilingEntry(K key) {
        return delegate().ceilingEntry(key);
    }

    // Ceiling entry taken from the inclusive tail map.
    public Entry<K, V> v(K key) {
        return tailMap(key, true).firstEntry();
    }

    @Override
    public K ceilingKey(K key) {
        return delegate().ceilingKey(key);
    }

    // Key of the ceiling entry, or null.
    public K w(K key) {
        return Maps.T(ceilingEntry(key));
    }

    // Key set in descending order.
    @Beta
    public NavigableSet<K> x() {
        return descendingMap().navigableKeySet();
    }

    @Override
    public NavigableSet<K> descendingKeySet() {
        return delegate().descendingKeySet();
    }

    @Override
    public NavigableMap<K, V> descendingMap() {
        return delegate().descendingMap();
    }

    @Override
    public Entry<K, V> firstEntry() {
        return delegate().firstEntry();
    }

    // First entry of the entry set, or null.
    public Entry<K, V> y() {
        return yv0.v(entrySet(), null);
    }

    // First key; throws when the map is empty.
    public K z() {
        Entry<K, V> entry = firstEntry();
        if (entry == null) {
            throw new NoSuchElementException();
        }
        return entry.getKey();
    }

    // First entry of the descending entry set, or null.
    public Entry<K, V> F() {
        return yv0.v(descendingMap().entrySet(), null);
    }

    @Override
    public Entry<K, V> floorEntry(K key) {
        return delegate().floorEntry(key);
    }

    // Floor entry taken from the inclusive head map.
    public Entry<K, V> A(K key) {
        return headMap(key, true).lastEntry();
    }

    @Override
    public K floorKey(K key) {
        return delegate().floorKey(key);
    }

    // Key of the floor entry, or null.
    public K B(K key) {
        return Maps.T(floorEntry(key));
    }

    @Override
    public NavigableMap<K, V> headMap(K toKey, boolean inclusive) {
        return delegate().headMap(toKey, inclusive);
    }

    // Head map without the given key.
    public SortedMap<K, V> C(K toKey) {
        return headMap(toKey, false);
    }

    @Override
    public Entry<K, V> higherEntry(K key) {
        return delegate().higherEntry(key);
    }

    // Higher entry taken from the exclusive tail map.
    public Entry<K, V> D(K key) {
        return tailMap(key, false).firstEntry();
    }

    @Override
    public K higherKey(K key) {
        return delegate().higherKey(key);
    }

    // Key of the higher entry, or null.
    public K E(K key) {
        return Maps.T(higherEntry(key));
    }

    @Override
    public Entry<K, V> lastEntry() {
        return delegate().lastEntry();
    }

    // Last key; throws when the map is empty.
    public K G() {
        Entry<K, V> entry = lastEntry();
        if (entry == null) {
            throw new NoSuchElementException();
        }
        return entry.getKey();
    }

    @Override
    public Entry<K, V> lowerEntry(K key) {
        return delegate().lowerEntry(key);
    }

    // Lower entry taken from the exclusive head map.
    public Entry<K, V> H(K key) {
        return headMap(key, false).lastEntry();
    }

    @Override
    public K lowerKey(K key) {
        return delegate().lowerKey(key);
    }

    // Key of the lower entry, or null.
    public K I(K key) {
        return Maps.T(lowerEntry(key));
    }

    @Override
    public NavigableSet<K> navigableKeySet() {
        return delegate().navigableKeySet();
    }

    @Override
    public Entry<K, V> pollFirstEntry() {
        return delegate().pollFirstEntry();
    }

    // Takes the first entry through the entry set iterator.
    public Entry<K, V> J() {
        return Iterators.U(entrySet().iterator());
    }

    @Override
    public Entry<K, V> pollLastEntry() {
        return delegate().pollLastEntry();
    }

    // Takes the last entry through the descending entry set iterator.
    public Entry<K, V> K() {
        return Iterators.U(descendingMap().entrySet().iterator());
    }

    @Override
    public NavigableMap<K, V> subMap(K fromKey, boolean fromInclusive, K toKey,
                                     boolean toInclusive) {
        return delegate().subMap(fromKey, fromInclusive, toKey, toInclusive);
    }

    @Override
    public NavigableMap<K, V> tailMap(K fromKey, boolean inclusive) {
        return delegate().tailMap(fromKey, inclusive);
    }

    // Tail map including the given key.
    public SortedMap<K, V> L(K fromKey) {
        return tailMap(fromKey, true);
    }

    @Override
    public SortedMap<K, V> standardSubMap(K fromKey, K toKey) {
        return subMap(fromKey, true, toKey, false);
    }

    // Descending view backed by this map.
    @Beta
    public class a_2 extends Maps.q<K, V> {
        @Override
        public NavigableMap<K, V> w() {
            return ForwardingNavigableMap.this;
        }

        @Override
        public void replaceAll(BiFunction<? super K, ? super V, ? extends V> function) {
            w().replaceAll(function);
        }

        @Override
        public Iterator<Entry<K, V>> v() {
            return new Iterator<Entry<K, V>>() {
                private Entry<K, V> next = w().lastEntry();
                private Entry<K, V> toRemove = null;

                @Override
                public boolean hasNext() {
                    return next != null;
                }

                @Override
                public Entry<K, V> next() {
                    if (!hasNext()) {
                        throw new NoSuchElementException();
                    }
                    try {
                        return next;
                    } finally {
                        toRemove = next;
                        next = w().lowerEntry(next.getKey());
                    }
                }

                @Override
                public void remove() {
                    du0.e(toRemove != null);
                    w().remove(toRemove.getKey());
                    toRemove = null;
                }
            };
        }
    }

    // Navigable key set backed by this map.
    @Beta
    public class b extends Maps.d0<K, V> {
        public b() {
            super(ForwardingNavigableMap.this);
        }
    }
}
