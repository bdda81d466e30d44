/*
 * Holds basic app metadata in public fields and serves it through IAppInfo. getDeviceId returns
 * packageName, while setDeviceId writes appAlias, which is the value getChannel returns. Status
 * starts at 0 until setStatus changes it.
 */
package unnamed;

public abstract class BaseAppInfo<T> implements IAppInfo {
    public String appName;
    public String packageName;
    public String appIcon;
    public String appDescription;
    public String appAlias;

    private int status = 0;

    public BaseAppInfo(T pkg){

    }

    @Override
    public String getDeviceId() {
        return packageName;
    }

    @Override
    public String getChannel() {
        return appAlias;
    }

    @Override
    public void setDeviceId(String deviceId) {
        appAlias = deviceId;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getStatus() {
        return status;
    }



}
