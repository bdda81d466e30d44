package com.obraren.sceneadsdk.base.services.function.insideguide;

/**
 * 应用内引导安装的一个应用
 */
public interface InsideGuideDetail {
    String getAppName();

    String getBannerUrl();

    String getLocalPath();

    String getPackageName();

    String getUrl();

    /** 安装包是否已下载完成 */
    boolean isDownloadFinish();

    /** 是否已安装 */
    boolean isInstall();
}
