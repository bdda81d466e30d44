package unnamed;

import android.util.Log;

/**
 * 打印日志类,对{@link android.util.Log}的封装
 * <p>
 * 如未设置日志打印,则不会打印出任何日志
 */

public final class AppLog {

    private static LogConfig logConfig = new LogConfig();

    /**
     * Priority constant for the println method; use Log.d.android.util.Log
     */
    public static final int DEBUG = android.util.Log.DEBUG;
    /**
     * Priority constant for the println method; use Log.e.android.util.Log
     */
    public static final int ERROR = android.util.Log.ERROR;
    /**
     * Priority constant for the println method; use Log.i.android.util.Log
     */
    public static final int INFO = android.util.Log.INFO;
    /**
     * Priority constant for the println method; use Log.v.android.util.Log
     */
    public static final int VERBOSE = android.util.Log.VERBOSE;
    /**
     * Priority constant for the println method; use Log.w.android.util.Log
     */
    public static final int WARN = android.util.Log.WARN;
    /**
     * Priority constant for the println method.android.util.Log
     */
    public static final int ASSERT = android.util.Log.ASSERT;

    /**
     * 默认的logtag
     */
    public static final String TAG = StringDecoder.decode("");

    // --------------------- about format ----------------------------------------------
    /**
     * 格式化tag，在tag前加类名和方法名
     *
     * @param source 调用者所在的class
     * @return 新的tag
     */
    private static final String buildTag(String tag, Object source) {
        String finalTag = StringDecoder.decode("");
        try {

            if (source != null) {
                Class<?> c = source.getClass();
                finalTag = finalTag + c.getName() + StringDecoder.decode("");

                StackTraceElement[] traces = new Exception().getStackTrace();
                String methodName = traces[2].getMethodName();
                finalTag = finalTag + methodName + StringDecoder.decode("");
            }
            finalTag = finalTag + tag;
        } catch (Exception e) {
        }

        return finalTag;
    }

    // ---------------------------- about logcat print-------------------------------------------------------------------

    /**
     * 是否开启日志打印
     *
     * @return true 打开
     */
    public static final boolean isEnabled() {
        return logConfig.isLogEnabled();
    }


    /**
     * 判断到指定的tag和log level是否能打印Log
     * <p>Default minimum priority is Log.i.android.util.Log
     *
     * @return true,能打印. false,不能打印
     */
    public static final boolean isLoggable(String tag, int level) {
        return android.util.Log.isLoggable(tag, level);
    }

    /**
     * 是否需要打印更详细的log
     *
     * @return boolean
     */
    public static final boolean isDetailedLogging() {
        return logConfig.isDetailed();
    }

    // --------------------------------------------------------------------------------
    // debug
    /**
     * 打印 Log.d.android.util.Log
     *
     * @param tag log tag
     * @param msg log message
     */
    public static final void debug(String tag, String msg) {
        if (logConfig.shouldLog(android.util.Log.DEBUG)) {
            android.util.Log.d(buildTag(tag, null), msg);
        }
    }

    /**
     * 打印 Log.d.android.util.Log ，包括调用者类名和方法名
     *
     * @param aTag      log tag
     * @param aMessage  log message
     * @param aCallerObject 调用者
     */
    public static final void debugWithSource(String aTag, String aMessage, Object aCallerObject) {
        if (logConfig.shouldLog(android.util.Log.DEBUG)) {
            android.util.Log.d(buildTag(aTag, aCallerObject), aMessage);
        }
    }

    /**
     * 打印 Log.d.android.util.Log， 包括异常
     *
     * @param tag       log tag
     * @param aMessage  log message
     * @param aThr throwable
     */
    public static final void debugWithThrowable(String tag, String aMessage, Throwable aThr) {
        if (logConfig.shouldLog(android.util.Log.DEBUG)) {
            android.util.Log.d(buildTag(tag, null), aMessage, aThr);
        }
    }

    // --------------------------------------------------------------------------------

    // error
    /**
     * 打印 Log.e.android.util.Log
     *
     * @param aTag     log tag
     * @param aMessage log message
     */
    public static final void error(String aTag, String aMessage) {
        if (logConfig.shouldLog(android.util.Log.ERROR)) {
            android.util.Log.e(buildTag(aTag, null), aMessage);
        }
    }

    /**
     * 打印 Log.e.android.util.Log
     *
     * @param aTag        log tag
     * @param aMessage    log message
     * @param aCallerObject caller
     */
    public static final void errorWithSource(String aTag, String aMessage, Object aCallerObject) {
        if (logConfig.shouldLog(android.util.Log.ERROR)) {
            android.util.Log.e(buildTag(aTag, aCallerObject), aMessage);
        }
    }

    /**
     * 打印 Log.e.android.util.Log,, 包括异常
     *
     * @param tag       log tag
     * @param aMessage  log message
     * @param aThr throwable
     */
    public static final void errorWithThrowable(String tag, String aMessage, Throwable aThr) {
        if (logConfig.shouldLog(android.util.Log.ERROR)) {
            android.util.Log.e(buildTag(tag, null), aMessage, aThr);
        }
    }

    // -----------------------------------------------------------

    /**
     * android.util.Log.getStackTraceString(throwable)
     *
     * @return string
     */
    public static final String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    // ---------------------------------------------------------

    // info
    /**
     * 打印 android.util.Log.i.android.util.Log
     *
     * @param tag log tag
     * @param msg log message
     */
    public static final void info(String tag, String msg) {
        if (logConfig.shouldLog(android.util.Log.INFO)) {
            android.util.Log.i(buildTag(tag, null), msg);
        }
    }

    /**
     * 打印 android.util.Log.i.android.util.Log
     *
     * @param aTag        log tag
     * @param aMessage    log message
     * @param aCallerObject caller
     */
    public static final void infoWithSource(String aTag, String aMessage, Object aCallerObject) {
        if (logConfig.shouldLog(android.util.Log.INFO)) {
            android.util.Log.i(buildTag(aTag, aCallerObject), aMessage);
        }
    }

    /**
     * 打印 android.util.Log.i.android.util.Log
     *
     * @param tag       log tag
     * @param aMessage  log message
     * @param aThr throwable
     */
    public static final void infoWithThrowable(String tag, String aMessage, Throwable aThr) {
        if (logConfig.shouldLog(android.util.Log.INFO)) {
            android.util.Log.i(buildTag(tag, null), aMessage, aThr);
        }
    }

    // ---------------------------------------------------------

    /**
     * 打印 android.util.Log.println.android.util.Log
     *
     * @param priority android.util.Log.d.android.util.Log, etc.
     * @param tag      log tag
     * @param msg      log message
     * @return -1 if the configured level does not allow the message; otherwise see
     * {@link Log#println(int, String, String)} for more information.
     */
    public static final int printLog(int priority, String tag, String msg) {
        if (logConfig.shouldLog(priority)) {
            return android.util.Log.println(priority, buildTag(tag, null), msg);
        }
        return -1;
    }

    // ---------------------------------------------------------

    // verbose
    /**
     * 打印 Log.v.android.util.Log
     *
     * @param tag log tag
     * @param msg log message
     */
    public static final void verbose(String tag, String msg) {
        if (logConfig.shouldLog(android.util.Log.VERBOSE)) {
            android.util.Log.v(buildTag(tag, null), msg);
        }
    }

    /**
     * 打印 Log.v.android.util.Log，包括调用者类名和方法名
     *
     * @param aTag        log tag
     * @param aMessage    log message
     * @param aCallerObject caller
     */
    public static final void verboseWithSource(String aTag, String aMessage, Object aCallerObject) {
        if (logConfig.shouldLog(android.util.Log.VERBOSE)) {
            android.util.Log.v(buildTag(aTag, aCallerObject), aMessage);
        }
    }

    /**
     * 打印 Log.v.android.util.Log， 包括异常
     *
     * @param tag       log tag
     * @param aMessage  log message
     * @param aThr throwable
     */
    public static final void verboseWithThrowable(String tag, String aMessage, Throwable aThr) {
        if (logConfig.shouldLog(android.util.Log.VERBOSE)) {
            android.util.Log.v(buildTag(tag, null), aMessage, aThr);
        }
    }

    // ---------------------------------------------------------

    // warn
    /**
     * 打印 Log.w.android.util.Log
     *
     * @param tag log tag
     * @param msg log message
     */
    public static final void warn(String tag, String msg) {
        if (logConfig.shouldLog(android.util.Log.WARN)) {
            android.util.Log.w(buildTag(tag, null), msg);
        }
    }

    /**
     * 打印 Log.w.android.util.Log
     *
     * @param aTag        log tag
     * @param aMessage    log message
     * @param aCallerObject caller
     */
    public static final void warnWithSource(String aTag, String aMessage, Object aCallerObject) {
        if (logConfig.shouldLog(android.util.Log.WARN)) {
            android.util.Log.w(buildTag(aTag, aCallerObject), aMessage);
        }
    }

    /**
     * 打印 Log.w.android.util.Log
     *
     * @param tag       log tag
     * @param aMessage  log message
     * @param aThr throwable
     */
    public static final void warnWithThrowable(String tag, String aMessage, Throwable aThr) {
        if (logConfig.shouldLog(android.util.Log.WARN)) {
            android.util.Log.w(buildTag(tag, null), aMessage, aThr);
        }
    }

}
