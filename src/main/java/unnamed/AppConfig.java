package unnamed;

/**
 * 应用配置
 */
public class AppConfig {

    public static class AppIdentity {
        /** 常驻通知栏的起始通知 id（刷新时在此基础上递增） */
        public static final int configIdOffset = 1000;
    }
}
