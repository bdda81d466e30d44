/*
 * Holds a process-wide static map from string keys to objects.
 */
package unnamed;

import java.util.HashMap;

public class MemoryCache {
    private final static HashMap<String, Object> cache = new HashMap<>();

    public static void clearCache() {

    }
}
