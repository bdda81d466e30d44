package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.Comparator;

/**
 * 按占用内存给运行中的应用排序，大的在前。
 */
public class BoostMemoryComparator implements Comparator<BoostAppInfo> {

    @Override
    public int compare(BoostAppInfo lhs, BoostAppInfo rhs) {
        return Long.compare(rhs.getMemorySize(), lhs.getMemorySize());
    }
}
