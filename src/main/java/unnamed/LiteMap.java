package unnamed;

import java.util.HashMap;

/**
 * A plain hash map of the report module's tables (kfmt entries by key).
 */
public class LiteMap<K, V> extends HashMap<K, V> {
}
