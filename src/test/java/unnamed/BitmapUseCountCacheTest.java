package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUseCountCacheTest {

    // when full, the least used bitmap goes first; a new bitmap starts at zero uses
    @Test
    public void evictsLeastUsed() {
        final List<Bitmap> evicted = new ArrayList<>();
        Bitmap a = bmp(), b = bmp(), c = bmp(), d = bmp(), e = bmp();
        int one = a.getRowBytes() * a.getHeight();
        BitmapUseCountCache cache = new BitmapUseCountCache(3 * one + one / 2) {
            @Override
            public Bitmap removeOldest() {
                Bitmap r = super.removeOldest();
                evicted.add(r);
                return r;
            }
        };
        cache.put("a", a);
        cache.put("b", b);
        cache.put("c", c);
        cache.get("a");
        cache.get("a");
        cache.get("c");
        assertNull(cache.get("missing"));
        cache.put("d", d);
        assertEquals(Arrays.asList(b), evicted);
        cache.put("e", e);
        assertEquals(Arrays.asList(b, d), evicted);
    }

    private static Bitmap bmp() {
        return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }
}
