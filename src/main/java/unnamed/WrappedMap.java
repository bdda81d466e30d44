/*
 * Forwarding map over a given map whose entrySet is a lazily built, cached view. Its entries come
 * from the key set and read and write through this map's get and put, not through the backing
 * map's own entry objects.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ForwardingMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@GwtCompatible
public final class WrappedMap<K,V> extends ForwardingMap<K,V> {
   /**
    * Not null-checked here, so a null map fails only when first used.
    */
   private final Map<K,V> backingMap;

   /*
    * Cached entry set view, created on the first call to entrySet().
    */
   private Set<Map.Entry<K,V>> entrySetCache;

   private WrappedMap(Map<K,V> map) {
      this.backingMap = map;
   }

   public static <K, V> WrappedMap<K, V> wrap(Map<K, V> map) {
      return new WrappedMap<K, V>(map);
   }

   @Override
   public Set<Map.Entry<K,V>> entrySet() {
      Set<Map.Entry<K, V>> result = entrySetCache;
      // Lazy initialisation without a lock. Concurrent first calls may each build a view, and the
      // views hold no state of their own.
      return (result != null) ? result : (this.entrySetCache = new EntrySetView());
   }

   public final class EntrySetView extends StandardEntrySet {

      private EntrySetView() {}

      @Override public Iterator<Map.Entry<K,V>> iterator() {
         return new MappingIterator<K,Map.Entry<K,V>>(WrappedMap.this.keySet().iterator()) {
            @Override public Map.Entry<K,V> transform(final K key) {
               return new BaseMapEntry<K,V>() {
                  @Override public K getKey() {
                     return key;
                  }
                  @Override public V getValue() {
                     // Looks the value up on every call, so an entry reflects later puts or
                     // removals of its key.
                     return WrappedMap.this.get(key);
                  }
                  @Override public V setValue(V value) {
                     // Returns the previous value, as Map.put does.
                     return WrappedMap.this.put(key, value);
                  }
               };
            }
         };
      }
   }

   @Override
   public Map<K,V> delegate() {
      return backingMap;
   }
}
