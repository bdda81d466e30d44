/*
 * A size-limited bitmap cache that evicts the bitmap read the fewest times. Each successful put
 * starts a bitmap's count at zero, and each get that hits a tracked bitmap adds one. removeOldest
 * picks the lowest count. Counts are keyed by the Bitmap object, not by the string key, and remove
 * and clear drop them. Entries are held through weak references.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapUseCountCache
  extends SizeLimitedBitmapCache
{
  /**
   * A synchronized map still needs manual locking on the map while it is iterated, which
   * removeOldest does.
   */
  private final Map<Bitmap, Integer> useCounts = Collections.synchronizedMap(new HashMap<>());
  
  public BitmapUseCountCache(int sizeLimit)
  {
    super(sizeLimit);
  }
  
  @Override
  public Reference<Bitmap> createReference(Bitmap bitmap)
  {
    return new WeakReference<>(bitmap);
  }
  
  @Override
  public Bitmap get(String key)
  {
    Bitmap bitmap = super.get(key);
    if (bitmap != null)
    {
      Integer useCount = useCounts.get(bitmap);
      if (useCount != null) {
        useCounts.put(bitmap, 1 + useCount.intValue());
      }
    }
    return bitmap;
  }
  
  @Override
  public boolean put(String key, Bitmap bitmap)
  {
    boolean added = super.put(key, bitmap);
    if (added) {
      useCounts.put(bitmap, 0);
    }
    return added;
  }
  
  @Override
  public Bitmap remove(String key)
  {
    // Uses super.get so this lookup does not raise the use count of a bitmap that is about to be
    // removed.
    Bitmap bitmap = super.get(key);
    if (bitmap != null) {
      useCounts.remove(bitmap);
    }
    return super.remove(key);
  }
  
  @Override
  public void clear()
  {
    useCounts.clear();
    super.clear();
  }
  
  // Picks the least used bitmap and drops its use count
  @Override
  public Bitmap removeOldest()
  {
    Set<Map.Entry<Bitmap, Integer>> entries = useCounts.entrySet();
    Integer minCount = null;
    Bitmap leastUsed = null;
    synchronized (useCounts)
    {
      // The comparison is strict, so on a tie the first entry met in HashMap iteration order wins.
      for (Map.Entry<Bitmap, Integer> entry : entries)
      {
        if (leastUsed == null)
        {
          leastUsed = entry.getKey();
          minCount = entry.getValue();
        }
        else
        {
          Integer count = entry.getValue();
          if (count.intValue() < minCount.intValue())
          {
            leastUsed = entry.getKey();
            minCount = count;
          }
        }
      }
    }
    // If no bitmaps are tracked, leastUsed stays null and null is returned.
    useCounts.remove(leastUsed);
    return leastUsed;
  }
  
  @Override
  public int sizeOf(Bitmap bitmap)
  {
    // Counts the pixel buffer size; for example, 400 row bytes times 100 rows charges 40000.
    return bitmap.getRowBytes() * bitmap.getHeight();
  }
}
