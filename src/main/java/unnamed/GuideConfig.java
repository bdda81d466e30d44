package unnamed;

import java.util.ArrayList;

/**
 * 应用内引导安装的配置（服务端下发）
 */
public class GuideConfig {
    public boolean enabled;
    /** 延迟展示（秒） */
    public int delaySeconds;
    /** 配置刷新间隔（秒） */
    public int refreshSeconds;
    /** 最多展示次数 */
    public int maxCount;
    public boolean firstOptionEnabled;
    public boolean secondOptionEnabled;
    public boolean thirdOptionEnabled;
    public boolean fourthOptionEnabled;
    public boolean fifthOptionEnabled;
    /** 引导安装的应用 */
    public ArrayList<InsideGuideItem> items;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 有可引导的应用
     */
    public boolean isValid() {
        return items != null && !items.isEmpty();
    }

    /**
     * 引导下载的地址：第一个应用的地址，没有应用时为 null
     */
    public String getDownloadUrl() {
        return isValid() ? items.get(0).getUrl() : null;
    }
}
