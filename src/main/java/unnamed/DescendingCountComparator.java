/*
 * Orders InstalledAppInfo items by getCount, largest first; equal counts compare as 0, so sorting
 * keeps their existing relative order.
 */
package unnamed;

import java.util.Comparator;

public class DescendingCountComparator implements Comparator<InstalledAppInfo> {

    @Override
    public int compare(InstalledAppInfo x, InstalledAppInfo y) {
        if (x.getCount() > y.getCount()) {
            return -1;
        }
        if (x.getCount() == y.getCount()) {
            return 0;
        } else {
            return 1;
        }
    }

}
