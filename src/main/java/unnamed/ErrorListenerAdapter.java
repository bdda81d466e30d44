/*
 * Volley error listener that posts each failure to the main looper as an ErrorDispatchTask, so the
 * ResultCallback's onError runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorListenerAdapter implements Response.ErrorListener {
    public final ResultCallback callback;

    public ErrorListenerAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // A new Handler is made for each error, and posting is asynchronous, so onError runs after
        // this method returns even when it was called on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ErrorDispatchTask(this, error));
    }

}
