package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RecentEntryCacheTest {

    // the two most recent loads answer by key instance, ahead of the map; a third pushes the oldest out
    @Test
    public void keepsTwoRecentEntries() {
        String k1 = "k1", k2 = "k2", k3 = "k3";
        Map<String, String> map = new HashMap<>();
        map.put(k1, "v1");
        map.put(k2, "v2");
        map.put(k3, "v3");
        RecentEntryCache<String, String> cache = new RecentEntryCache<>(map);
        assertNull(cache.lookup(k1));
        assertEquals("v1", cache.getOrLoad(k1));
        map.put(k1, "new");
        assertEquals("v1", cache.getOrLoad(k1));
        cache.getOrLoad(k2);
        assertEquals("v1", cache.lookup(k1));
        cache.getOrLoad(k3);
        assertNull(cache.lookup(k2));
        assertEquals("v1", cache.lookup(k1));
        assertNull(cache.lookup(new String("k1")));
        assertNull(cache.getOrLoad("absent"));
        assertEquals("v3", cache.lookup(k3));
        cache.clearEntries();
        assertNull(cache.lookup(k1));
        assertEquals("new", cache.getOrLoad(k1));
    }
}
