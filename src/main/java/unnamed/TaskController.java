package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 触发用户的服务端任务并转交其应答；失败时只记录日志。路径是
 * 隐藏字符串（此处为空），所以请求发往 api 主机本身。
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

    /** 触发任务；{@code listener} 接收服务器的应答。 */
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
