package unnamed;

import com.alibaba.fastjson.JSON;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.obraren.tool.router.service.IToolConfigService;

/**
 * 工具模块的配置：服务器模式取自应用的配置服务，用户 id 取自保存的用户信息
 */
public final class ConfigManager {

    private static volatile ConfigManager instance;

    private final Config config = new Config();
    private final ConfigService configService = new ConfigService();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public Config getConfig() {
        try {
            IToolConfigService service = ServiceRouter.getInstance().getToolConfigService();
            if (service != null) {
                config.netMode = service.getNetMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public ConfigService getConfigService() {
        return configService;
    }

    /**
     * 配置值；未下发的为默认值
     */
    public static class Config {
        int netMode;
        String primaryNetValue = "";
        String secondaryNetValue = "";
        boolean disableAndroidId;

        /** 0：https，其他：http */
        public int getNetMode() {
            return netMode;
        }

        public String getPrimaryNetValue() {
            return primaryNetValue;
        }

        public String getSecondaryNetValue() {
            return secondaryNetValue;
        }

        /** 是否禁止读取 Android ID */
        public boolean isDisableAndroidId() {
            return disableAndroidId;
        }
    }

    /**
     * 用户相关的配置
     */
    public static class ConfigService {
        /**
         * 已登录用户的 id（保存的用户信息），未登录为 null
         */
        public String getUserId() {
            String json = AppStatePrefs.getUserInfoJson();
            if (json == null) {
                return null;
            }
            try {
                UserInfoBean userInfo = JSON.parseObject(json, UserInfoBean.class);
                return userInfo == null ? null : userInfo.userId;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
