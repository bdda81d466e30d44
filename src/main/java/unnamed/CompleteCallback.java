/*
 * Callback with two outcomes: onComplete when the work finishes, or onFail carrying a url string.
 */
package unnamed;

public interface CompleteCallback {
    void onComplete();

    void onFail(String url);
}
