/*
 * Volley success listener that posts each JSON reply to the main looper as a ResponseParseTask, so
 * parsing and the ResultCallback's onSuccess run on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;

import org.json.JSONObject;

public class SuccessListenerAdapter implements Response.Listener<JSONObject> {
    public final ResultCallback callback;

    public SuccessListenerAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final JSONObject json) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ResponseParseTask(this, json));
    }
}
