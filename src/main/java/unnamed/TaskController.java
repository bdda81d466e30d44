package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Triggers the user's server-side task and hands its answer on; a failure is only logged. The path is a
 * hidden string (empty here), so the request goes to the bare api host.
 */
public final class TaskController extends BaseApiClient {

    private static final String TAG = "TaskController";

    private static volatile TaskController instance;

    private TaskController() {
        super(AppContext3.getContext());
    }

    public static TaskController getInstance() {
        if (instance == null) {
            synchronized (TaskController.class) {
                if (instance == null) {
                    instance = new TaskController();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /** Triggers the task; {@code listener} gets the server's answer. */
    public void execute(Response.Listener<JSONObject> listener) {
        requestBuilder()
                .url(getUrl(StringDecoder.decode("")))
                .json(new JSONObject())
                .success(listener)
                .fail(error -> android.util.Log.w(TAG, "task failed: " + error))
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
