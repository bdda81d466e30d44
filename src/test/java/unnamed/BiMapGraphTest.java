package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;

public class BiMapGraphTest {

    private static HashSet<String> set(String... s) {
        return new HashSet<>(Arrays.asList(s));
    }

    // a node's in-edges and out-edges; a self-loop is one edge though it sits in both maps
    @Test
    public void edgesNodesAndSelfLoops() {
        BiMapGraph<String, String> g = BiMapGraph.createMutable();
        g.addEdge("in", "a", false);
        g.addTargetNode("out", "b");
        g.addEdge("loop", "self", true);
        g.addTargetNode("loop", "self");
        assertEquals(3, g.edges().size());
        assertEquals(set("in", "out", "loop"), new HashSet<>(g.edges()));
        assertTrue(g.edges().contains("out"));
        assertEquals(set("a", "b", "self"), g.nodes());
        assertEquals(set("b", "self"), g.getSuccessors());
        assertEquals(set("a", "self"), g.getPredecessors());
        assertEquals(Collections.singleton("out"), g.getIncidentEdges("b"));
        assertTrue(g.getIncidentEdges("a").isEmpty());
        assertEquals("b", g.getTargetNode("out"));
        assertEquals("self", g.removeEdgeFromSource("loop", true));
        assertEquals("self", g.removeTargetNode("loop"));
        assertEquals(2, g.edges().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void addingAnEdgeTwiceFails() {
        BiMapGraph<String, String> g = BiMapGraph.createMutable();
        g.addEdge("e", "a", false);
        g.addEdge("e", "c", false);
    }

    @Test(expected = IllegalArgumentException.class)
    public void selfLoopCountBeyondEdgesFails() {
        BiMapGraph.createImmutable(Collections.<String, String>emptyMap(), Collections.<String, String>emptyMap(), 1);
    }
}
