/*
 * Static helpers that apply add, remove or encloses to a Guava RangeSet for each range of an
 * Iterable.
 */
package unnamed;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

import java.util.Iterator;

public final class RangeSets {
    public static void addAllRanges(RangeSet rangeSet, Iterable ranges) {
        Iterator iterator = ranges.iterator();

        while(iterator.hasNext()) {
            Range range = (Range)iterator.next();
            // Ranges are added one by one in iteration order, the set's own add deciding how they
            // merge.
            rangeSet.add(range);
        }

    }

    /**
     * Stops at the first range not enclosed and returns false; an empty Iterable returns true.
     */
    public static boolean enclosesAllRanges(RangeSet rangeSet, Iterable ranges) {
        Iterator iterator = ranges.iterator();

        Range range;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            range = (Range)iterator.next();
        } while(rangeSet.encloses(range));

        return false;
    }

    public static void removeAllRanges(RangeSet rangeSet, Iterable ranges) {
        Iterator iterator = ranges.iterator();

        while(iterator.hasNext()) {
            Range range = (Range)iterator.next();
            rangeSet.remove(range);
        }

    }
}
