package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multiset;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class SerializationHelperTest {

    // map, multimap and multiset written in turn come back equal, in the same stream
    @Test
    public void writeThenReadRoundTrips() throws Exception {
        Map<String, Integer> map = new HashMap<>();
        map.put("a", 1);
        map.put("b", 2);
        ListMultimap<String, String> multimap = ArrayListMultimap.create();
        multimap.putAll("x", java.util.Arrays.asList("1", "2", "2"));
        multimap.put("y", "3");
        Multiset<String> multiset = HashMultiset.create();
        multiset.add("p", 3);
        multiset.add("q");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            SerializationHelper.writeMap(map, out);
            SerializationHelper.writeMultimap(multimap, out);
            SerializationHelper.writeMultiset(multiset, out);
        }
        Map<String, Integer> map2 = new HashMap<>();
        ListMultimap<String, String> multimap2 = ArrayListMultimap.create();
        Multiset<String> multiset2 = HashMultiset.create();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            SerializationHelper.readMap(map2, in);
            SerializationHelper.readMultimap(multimap2, in);
            SerializationHelper.readMultiset(multiset2, in);
        }
        assertEquals(map, map2);
        assertEquals(multimap, multimap2);
        assertEquals(multiset, multiset2);
        assertEquals(3, multiset2.count("p"));
    }
}
