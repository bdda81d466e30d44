package unnamed;

/**
 * Receives the log of {@link LogBridge}.
 */
public interface LogListener {

    void onLog(String content, Throwable ex);
}
