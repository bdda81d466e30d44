package unnamed;

/**
 * 微信授权结果
 */
public interface AuthCallback {
    void onSuccess(WeChatUserInfo userInfo);

    void onError(String error);

    void onCancel();
}
