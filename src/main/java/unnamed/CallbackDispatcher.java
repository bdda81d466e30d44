package unnamed;

/**
 * 在主线程把请求结果交给其回调（如果有）。
 */
public class CallbackDispatcher {

    public static <T> void postSuccess(final RequestCallback<T> callback, final T result) {
        if (callback != null) {
            MainThreadExecutor.post(() -> callback.onSuccess(result));
        }
    }

    public static <T> void postFail(final RequestCallback<T> callback, final String message) {
        if (callback != null) {
            MainThreadExecutor.post(() -> callback.onFail(message));
        }
    }
}
