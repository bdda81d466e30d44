/*
 * Callback that receives either a Result on success or an error message.
 */
package unnamed;

public interface ResultCallback<T extends Result> {

    void onSuccess(Result<T> response);

    void onError(String message);
}
