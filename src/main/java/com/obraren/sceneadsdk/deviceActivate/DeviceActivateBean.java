package com.obraren.sceneadsdk.deviceActivate;

import java.util.List;

/**
 * 设备激活结果。code：200 成功，500 请求失败，-1 无网络，-2 未同意隐私协议
 */
public class DeviceActivateBean {
    public int code;
    /** 归因渠道 */
    public String activityChannel;
    /** 是否自然量 */
    public boolean isNatureChannel;
    /** 归因状态 */
    public int attributionStatus;
    /** 任务状态 */
    public int status;
    /** 允许上报的自定义激活事件类型，空为不限 */
    public List<String> customizeCodeList;
    /** 是否显示停止运营公告 */
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    /** 账号是否已申请注销 */
    public boolean isCancelAccount;
    /** 是否还能撤销注销 */
    public boolean isCanCancel;
    /** 申请注销的时间 */
    public Long applyCancelTime;
}
