package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapLruCacheTest {

    private final List<Bitmap> evicted = new ArrayList<>();

    private BitmapLruCache cache(int limit) {
        return new BitmapLruCache(limit) {
            @Override
            public Bitmap removeOldest() {
                Bitmap b = super.removeOldest();
                evicted.add(b);
                return b;
            }
        };
    }

    private static Bitmap bitmap(int height) {
        return Bitmap.createBitmap(10, height, Bitmap.Config.ARGB_8888);
    }

    private static int size(Bitmap b) {
        return b.getRowBytes() * b.getHeight();
    }

    // over the limit, the largest bitmap is dropped first, until the new one fits
    @Test
    public void evictsLargestWhenFull() {
        Bitmap small = bitmap(10), big = bitmap(30), mid = bitmap(20), small2 = bitmap(10);
        BitmapLruCache c = cache(size(small) + size(big) + size(mid) - 1);
        assertTrue(c.put("small", small));
        assertTrue(c.put("big", big));
        assertTrue(evicted.isEmpty());
        assertTrue(c.put("mid", mid));
        assertEquals(Collections.singletonList(big), evicted);
        assertTrue(c.put("small2", small2));
        assertEquals(1, evicted.size());
        assertSame(mid, c.get("mid"));
        assertEquals(new java.util.HashSet<>(Arrays.asList("small", "big", "mid", "small2")), c.keys());
    }

    @Test
    public void bitmapAtLimitIsNotCountedButStillStored() {
        Bitmap huge = bitmap(30);
        BitmapLruCache c = cache(size(huge));
        assertFalse(c.put("huge", huge));
        assertTrue(evicted.isEmpty());
        assertSame(huge, c.get("huge"));
    }

    // remove and clear give back their bytes, so later puts need no eviction
    @Test
    public void removeAndClearFreeSpace() {
        Bitmap big = bitmap(30), mid = bitmap(20), small = bitmap(10), mid2 = bitmap(20);
        BitmapLruCache c = cache(size(big) + size(mid) + 1);
        c.put("big", big);
        c.put("mid", mid);
        assertSame(big, c.remove("big"));
        c.put("small", small);
        c.put("mid2", mid2);
        assertTrue(evicted.isEmpty());
        c.clear();
        assertTrue(c.keys().isEmpty());
        c.put("big", big);
        c.put("mid", mid);
        assertTrue(evicted.isEmpty());
    }
}
