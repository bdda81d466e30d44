package unnamed;

/**
 * 第三方授权结果
 */
public interface ThirdPartyAuthCallback {
    void onSuccess(String data);

    void onError(String error);

    void onCancel();
}
