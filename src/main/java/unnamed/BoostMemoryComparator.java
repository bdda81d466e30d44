package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.Comparator;

/**
 * Orders running apps by the memory they hold, largest first.
 */
public class BoostMemoryComparator implements Comparator<BoostAppInfo> {

    @Override
    public int compare(BoostAppInfo lhs, BoostAppInfo rhs) {
        return Long.compare(rhs.getMemorySize(), lhs.getMemorySize());
    }
}
