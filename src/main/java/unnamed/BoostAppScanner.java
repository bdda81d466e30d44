/*
 * Contract for loading boost app entries by scan mode, reporting results to a callback, and
 * testing exclusion.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public interface BoostAppScanner {
    ArrayList<BoostAppInfo> loadApps(int scanMode, ScanCallback callback);

    boolean isExcluded(BoostAppInfo appInfo);

    interface ScanCallback {
        void onResult(ArrayList<BoostAppInfo> result);
    }
}
