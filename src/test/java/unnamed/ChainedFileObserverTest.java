package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChainedFileObserverTest {

    // a child's events reach its parent with the full path under the child's folder
    @Test
    public void forwardsEventsToParent() {
        List<String> got = new ArrayList<>();
        ChainedFileObserver parent = new ChainedFileObserver("/data/root") {
            @Override
            public void onChildEvent(int event, String name, String path) {
                got.add(event + " " + name + " " + path);
            }
        };
        ChainedFileObserver child = new ChainedFileObserver("/data/root/sub");
        child.onEvent(8, "lost.txt");
        child.setParent(parent);
        child.onEvent(256, "a.txt");
        assertEquals(Arrays.asList("256 a.txt /data/root/sub" + File.separator + "a.txt"), got);
    }
}
