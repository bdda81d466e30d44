package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 设备上已安装的包。
 */
public class PackageRepository {

    private final Context context;

    private PackageRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PackageRepository of(Context context) {
        return new PackageRepository(context);
    }

    public List<PackageInfo> packages() {
        return context.getPackageManager().getInstalledPackages(0);
    }
}
