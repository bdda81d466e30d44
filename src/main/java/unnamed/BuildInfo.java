package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * 当前安装包的版本名
 */
public class BuildInfo {

    public static String getValue() {
        return AppUtils.getAppVersionName();
    }
}
