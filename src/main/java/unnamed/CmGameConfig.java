package unnamed;

/**
 * 游戏 SDK 启动时的设置：广告 SDK 给出的 app id 和 host、游戏页面的广告位
 * 以及游戏的选项。
 */
public class CmGameConfig {
    private String appId;
    /** 游戏 host，即 SDK 的基础 url */
    private String baseUrl;
    private boolean exitPopup;
    private String accountParams;
    private AdIdConfig adIdConfig;
    private ConfigOption configOption;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppHost(String appHost) {
        this.baseUrl = appHost;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setExitPopup(boolean exitPopup) {
        this.exitPopup = exitPopup;
    }

    public String getAccountParams() {
        return accountParams;
    }

    public void setAdIdConfig(AdIdConfig adIdConfig) {
        this.adIdConfig = adIdConfig;
    }

    public void setConfigOption(ConfigOption configOption) {
        this.configOption = configOption;
    }

    /**
     * 游戏页面的选项、其显示的选项以及 SDK 请求的选项，是同一组选项。
     */
    public ConfigOption getGameSettings() {
        return configOption;
    }

    public ConfigOption getDisplaySettings() {
        return configOption;
    }

    public ConfigOption getRequestSettings() {
        return configOption;
    }

    /**
     * 游戏页面的广告位，按广告类型（1、2、4、5 和 15）。
     */
    public static class AdIdConfig {
        private String adId1;
        private String adId2;
        private String adId4a;
        private String adId4b;
        private String adId5;
        private String adId15a;
        private String adId15b;

        public void setAdId1(String adId1) {
            this.adId1 = adId1;
        }

        public void setAdId2(String adId2) {
            this.adId2 = adId2;
        }

        public void setAdId4a(String adId4a) {
            this.adId4a = adId4a;
        }

        public void setAdId4b(String adId4b) {
            this.adId4b = adId4b;
        }

        public void setAdId5(String adId5) {
            this.adId5 = adId5;
        }

        public void setAdId15a(String adId15a) {
            this.adId15a = adId15a;
        }

        public void setAdId15b(String adId15b) {
            this.adId15b = adId15b;
        }
    }

    /**
     * 游戏的选项。
     */
    public static class ConfigOption {
    }
}
