/*
 * A key-filtered view over a list multimap that narrows return types to List. The filtering itself
 * happens in KeyFilteredMultimap, and each override here only casts what it returns. The three
 * list-named methods route through the casting get, removeAll and replaceValues.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.List;

@GwtCompatible
public final class KeyFilteredListMultimap<K, V>
        extends KeyFilteredMultimap<K, V>
        implements ListValuesMultimap<K, V> {

    public KeyFilteredListMultimap(
            ListValuesMultimap<K, V> unfiltered, Condition<? super K> keyPredicate) {
        super(unfiltered, keyPredicate);
    }

    @Override
    public ListValuesMultimap<K, V> getDelegate() {
        // The cast relies on the constructor, which accepts only a ListValuesMultimap as the
        // delegate.
        return (ListValuesMultimap<K, V>) super.getDelegate();
    }

    @Override
    public List<V> get(Object key) {
        // The key is cast without a check so the superclass's K-typed filtering applies to it.
        return (List<V>) super.get((K) key);
    }

    @Override
    public List<V> removeAll(Object key) {
        return (List<V>) super.removeAll(key);
    }

    @Override
    public List<V> replaceValues(Object key, Iterable values) {
        return (List<V>) super.replaceValues((K) key, values);
    }

    @Override
    public List<V> getList(K key) {
        return get(key);
    }

    @Override
    public List<V> removeAllList(Object key) {
        return removeAll(key);
    }

    @Override
    public List<V> replaceValuesList(K key, Iterable<? extends V> values) {
        return replaceValues(key, values);
    }
}
