package com.obraren.sceneadsdk.adcore.core;

import unnamed.AidListener;

/**
 * 接入方传给广告 SDK 的参数
 */
public class SceneAdParams {

    /** 调试模式 */
    private boolean debug;
    /** 日志是否写入本地文件 */
    private boolean canWriteLogFile;
    /** 是否支持分组包 */
    private boolean supportGroupPackages;
    /** 是否使用内部归因 */
    private boolean enableInnerAttribution;
    /** 是否启用风控 aid */
    private boolean enableAidRiskManagement;
    /** 产品id */
    private String prdid;
    /** 激活渠道 */
    private String activityChannel;
    /** 广点通的应用id */
    private String gdtAppId;
    /** 直投广告的应用id */
    private String mustangAppId;
    /** 小游戏服务地址 */
    private String bQGameAppHost;
    /** 小游戏应用id */
    private String bQGameAppid;
    /** 保活通知小图标，0 为未设置 */
    private int keepLiveNoticeSmallIcon;
    /** 友盟 appkey */
    private String umAppKey;
    /** 友盟 secret */
    private String umAppSecret;
    /** 锁屏内容id */
    private String lockScreenContentId;
    /** 请求签名用的应用密钥 */
    private String appSecret;
    /** aid 风控结果的监听，未设置为 null */
    private AidListener aidListener;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    public void setCanWriteLogFile(boolean canWriteLogFile) {
        this.canWriteLogFile = canWriteLogFile;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public void setSupportGroupPackages(boolean supportGroupPackages) {
        this.supportGroupPackages = supportGroupPackages;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public void setEnableInnerAttribution(boolean enableInnerAttribution) {
        this.enableInnerAttribution = enableInnerAttribution;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public void setEnableAidRiskManagement(boolean enableAidRiskManagement) {
        this.enableAidRiskManagement = enableAidRiskManagement;
    }

    public String getPrdid() {
        return prdid;
    }

    public void setPrdid(String prdid) {
        this.prdid = prdid;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public void setMustangAppId(String mustangAppId) {
        this.mustangAppId = mustangAppId;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public void setBQGameAppHost(String bQGameAppHost) {
        this.bQGameAppHost = bQGameAppHost;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    public void setBQGameAppid(String bQGameAppid) {
        this.bQGameAppid = bQGameAppid;
    }

    public int getKeepLiveNoticeSmallIcon() {
        return keepLiveNoticeSmallIcon;
    }

    public void setKeepLiveNoticeSmallIcon(int keepLiveNoticeSmallIcon) {
        this.keepLiveNoticeSmallIcon = keepLiveNoticeSmallIcon;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public void setUmAppKey(String umAppKey) {
        this.umAppKey = umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public void setUmAppSecret(String umAppSecret) {
        this.umAppSecret = umAppSecret;
    }

    public String getLockScreenContentId() {
        return lockScreenContentId;
    }

    public void setLockScreenContentId(String lockScreenContentId) {
        this.lockScreenContentId = lockScreenContentId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public AidListener getAidListener() {
        return aidListener;
    }

    public void setAidListener(AidListener aidListener) {
        this.aidListener = aidListener;
    }

}
