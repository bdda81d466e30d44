package unnamed;

/**
 * Hands a request's result to its callback (if any) on the main thread.
 */
public class CallbackDispatcher {

    public static <T> void postSuccess(final ResultCallback2<T> callback, final T result) {
        if (callback != null) {
            MainThreadExecutor.post(() -> callback.onSuccess(result));
        }
    }

    public static <T> void postFail(final ResultCallback2<T> callback, final String message) {
        if (callback != null) {
            MainThreadExecutor.post(() -> callback.onFail(message));
        }
    }
}
