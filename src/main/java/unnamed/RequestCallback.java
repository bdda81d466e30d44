/*
 * Reports one request outcome: a typed result or a failure message.
 */
package unnamed;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFail(String msg);
}
