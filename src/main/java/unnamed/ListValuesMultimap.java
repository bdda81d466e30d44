/*
 * A multimap contract whose values for each key form a list. Next to the raw Collection forms of
 * get, removeAll and replaceValues inherited from BaseMultimap, it adds variants that return List.
 * asMap still exposes each key's values as a plain Collection.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.List;
import java.util.Map;

@GwtCompatible
public interface ListValuesMultimap<K,V> extends BaseMultimap<K, V>
{
  @Override
  Map<K, Collection<V>> asMap();
  
  @Override
  boolean equals(Object other);
  
  @Override
  Collection get(Object key);
  
  List<V> getList(K key);
  
  @Override
  @CanIgnoreReturnValue
  Collection removeAll(Object key);
  
  @CanIgnoreReturnValue
  List<V> removeAllList(Object key);
  
  @Override
  @CanIgnoreReturnValue
  Collection replaceValues(Object key, Iterable values);
  
  @CanIgnoreReturnValue
  List<V> replaceValuesList(K key, Iterable<? extends V> values);
}
