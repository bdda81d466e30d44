/*
 * Parses an incoming JSON message. When its type field equals the expected value and it carries a
 * data object, it builds a SceneAdPath from two data fields. It then asks ISupportService to show
 * the sign-in dialog with the data JSON and returns true. Every other case returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

/**
 * 签到消息处理
 */
public class SignInMessageHandler extends BaseHandler {
    @Override
    public boolean handleSignInJson(Context context, String msgJson) {
        // Any exception, from malformed JSON through to the service call, is printed and ends in
        // false.
        try {
            JSONObject msgObj = new JSONObject(msgJson);

            String msgType = msgObj.optString(StringDecoder.a(""));
            if (!TextUtils.isEmpty(msgType) && msgType.equals(StringDecoder.a(""))) {
                JSONObject data = msgObj.optJSONObject(StringDecoder.a(""));
                // If the data object is missing, the message counts as unhandled and no dialog is
                // shown.
                if (data != null) {
                    String ajson = data.toString();
                    String category = data.optString(StringDecoder.a(""));
                    String label = data.optString(StringDecoder.a(""));
                    SceneAdPath adPath = new SceneAdPath(category, label);
                    // 显示签到弹窗
                    ISupportService supportService = ServiceLocator.getService(ISupportService.class);
                    supportService.showSignInDialog(ajson, adPath);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
