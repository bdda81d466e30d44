package unnamed;

import android.app.Application;

/**
 * 游戏 SDK 的使用情况上报：随 application 启动；上报通过 {@link GameSdk} 的监听器进行。
 */
public class InfocReporter {
    private static Application application;

    public static void init(Application application) {
        InfocReporter.application = application;
    }
}
