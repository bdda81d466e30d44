/*
 * Accessors for an app's identity and metadata, plus a settable device ID and an integer status;
 * no declared method uses T.
 */
package unnamed;

/**
 * 应用基本信息
 */
public interface IAppInfo<T> {

    /**
     * 设置设备ID
     */
    void setDeviceId(String deviceId);

    /**
     * 设置状态
     */
    void setStatus(int status);

    String getDeviceId();

    String getChannel();

    String getAppVersion();

    String getAppIcon();

    String getAppName();

    String getPackageName();

    int getStatus();
}
