package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewCacheTest {

    // a later view replaces the earlier one under its key; after clearAll the cache holds and takes nothing
    @Test
    public void putGetReplaceAndClear() {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        ViewCache cache = new ViewCache();
        cache.putView("k", a);
        assertSame(a, cache.getView("k"));
        cache.putView("k", b);
        assertSame(b, cache.getView("k"));
        assertNull(cache.getView("other"));
        cache.clearAll();
        assertNull(cache.getView("k"));
        cache.putView("k", a);
        assertNull(cache.getView("k"));
    }
}
