package unnamed;

/**
 * 接收 {@link LogBridge} 的日志。
 */
public interface LogListener {

    void onLog(String content, Throwable ex);
}
