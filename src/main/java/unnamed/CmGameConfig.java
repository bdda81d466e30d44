package unnamed;

/**
 * The settings the games SDK starts with: the app id and host given by the ad SDK, the ad places of the game pages
 * and the games' options.
 */
public class CmGameConfig {
    private String appId;
    /** The games host, which is the SDK's base url. */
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
     * The options of the game pages, of their display and of the SDK's requests are the one option set.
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
     * The ad places of the game pages, by ad type (1, 2, 4, 5 and 15).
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
     * The games' options.
     */
    public static class ConfigOption {
    }
}
