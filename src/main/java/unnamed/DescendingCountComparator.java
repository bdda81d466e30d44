package unnamed;

import java.util.Comparator;

public class DescendingCountComparator implements Comparator<AppInfo2> {

    @Override
    public int compare(AppInfo2 x, AppInfo2 y) {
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
