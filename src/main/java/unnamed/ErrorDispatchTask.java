/*
 * Posted to the main thread by ErrorListenerAdapter; it passes a Volley error's message to the
 * adapter's ResultCallback and does nothing if no callback was given.
 */
package unnamed;

import com.android.volley.VolleyError;

public class ErrorDispatchTask implements Runnable {
    public final ErrorListenerAdapter outer;
    public final VolleyError error;

    public ErrorDispatchTask(ErrorListenerAdapter outer, VolleyError error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public void run() {
        ResultCallback callback = outer.callback;
        if (callback != null) {
            callback.onError(error.getMessage());
        }
    }
}
