package unnamed;

import android.util.Log;

/**
 * AppLog 的设置：默认不打印日志
 */
public class LogConfig {

    private boolean logEnabled;
    private boolean detailed;
    private int minLevel = Log.VERBOSE;

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isDetailed() {
        return detailed;
    }

    /**
     * 日志打开且级别不低于最低级别时打印
     */
    public boolean shouldLog(int level) {
        return logEnabled && level >= minLevel;
    }
}
