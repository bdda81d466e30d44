package com.lorvaria.cleaner.module.home.boost.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 加速可以停止的运行中应用：包名、名称、占用的内存，以及
 * 用户是否选中了它。
 */
public class BoostAppInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String packageName;
    private String appName;
    private long memorySize;
    private boolean systemApp;
    private boolean selected;

    public BoostAppInfo() {
    }

    protected BoostAppInfo(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        memorySize = in.readLong();
        systemApp = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public static final Creator<BoostAppInfo> CREATOR = new Creator<BoostAppInfo>() {
        @Override
        public BoostAppInfo createFromParcel(Parcel in) {
            return new BoostAppInfo(in);
        }

        @Override
        public BoostAppInfo[] newArray(int size) {
            return new BoostAppInfo[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    /**
     * 用户是否选中该应用进行加速。
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeLong(memorySize);
        dest.writeByte((byte) (systemApp ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
