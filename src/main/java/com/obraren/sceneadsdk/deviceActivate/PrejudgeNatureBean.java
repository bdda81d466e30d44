package com.obraren.sceneadsdk.deviceActivate;

/**
 * 自然量预判结果。code：200 成功，500 请求失败，-1 无网络，-2 未同意隐私协议
 */
public class PrejudgeNatureBean {
    public int code;
    /** 归因渠道 */
    public String activityChannel;
    /** 是否自然量 */
    public boolean isNatureChannel;
    /** 归因状态 */
    public int attributionStatus;
    /** 是否在同意隐私协议后再做 */
    public boolean doAfterAgreed;
}
