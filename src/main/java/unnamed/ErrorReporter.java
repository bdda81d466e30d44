/*
 * Single shared reporter that forwards messages to LogHelper, sending throwables to its error log
 * and any other object to its plain log.
 */
package unnamed;

public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return instance;
    }

    private void report(Object msg) {
        // Any failure inside logging is swallowed, so post never throws to its caller.
        try {
            if (msg instanceof Throwable) {
                LogHelper.getInstance().logError((Throwable) msg);
            } else
                LogHelper.getInstance().log(msg);
        } catch (Throwable ignored) {
        }
    }

    public void post(Object msg) {
        report(msg);
    }
}
