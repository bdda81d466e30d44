package unnamed;

import android.content.Context;

/**
 * 推送消息的处理器；子类处理自己认得的消息，返回 true 表示已处理
 */
public abstract class BaseHandler {

    /**
     * 处理一般消息
     */
    public boolean handle(Context context, String message) {
        return false;
    }

    /**
     * 处理签到消息
     */
    public boolean handleSignInJson(Context context, String message) {
        return false;
    }
}
