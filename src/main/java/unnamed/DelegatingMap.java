package unnamed;

import com.google.common.collect.ForwardingMap;

import java.util.Map;

/**
 * A map that hands every call to the map {@link #delegate()} gives; a subclass overrides the calls it changes.
 */
public abstract class DelegatingMap<K, V> extends ForwardingMap<K, V> {

    @Override
    public abstract Map<K, V> delegate();
}
