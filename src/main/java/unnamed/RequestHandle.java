package unnamed;

/**
 * 已发出请求的句柄
 */
public interface RequestHandle {
    /**
     * 取消所有未完成的请求
     */
    void cancelAll();
}
