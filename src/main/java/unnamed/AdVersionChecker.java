package unnamed;

/**
 * 读依赖库的版本：类名指向库的 BuildConfig，读它的 VERSION_CODE 与 VERSION_NAME
 */
public final class AdVersionChecker {

    private AdVersionChecker() {
    }

    /**
     * @param buildConfigClass 库的 BuildConfig 类名
     * @return 版本；库不在或没有版本字段时为 null
     */
    public static AdVersionInfo getVersionInfo(String buildConfigClass) {
        try {
            Class<?> c = Class.forName(buildConfigClass);
            AdVersionInfo info = new AdVersionInfo();
            info.version = c.getField("VERSION_CODE").getInt(null);
            try {
                info.versionName = (String) c.getField("VERSION_NAME").get(null);
            } catch (NoSuchFieldException e) {
                info.versionName = String.valueOf(info.version);
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 库的版本
     */
    public static class AdVersionInfo {
        public int version;
        public String versionName;
    }
}
