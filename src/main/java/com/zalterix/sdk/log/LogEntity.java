package com.zalterix.sdk.log;

/**
 * 上传到日志服务的一条日志（Gson 转为 JSON）
 */
public class LogEntity {
    public String source;
    public String orgid;
    public String orgname;
    public String userid;
    public String username;
    public String usercnname;
    public String clientip;
    public String useragent;
    /** 日志时间（服务器时间） */
    public String logtime;
    /** 日志内容 */
    public String content;

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }
}
