package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

import java.io.Serializable;

/**
 * 广告推广应用的下载信息
 */
public class CommonAdDownloadInfo implements Serializable {

    private String downloadUrl;
    private String appName;
    private String packageName;
    /** 是否在通知栏显示下载进度 */
    private boolean needNotify;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
