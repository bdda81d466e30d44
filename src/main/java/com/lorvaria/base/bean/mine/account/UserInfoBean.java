package com.lorvaria.base.bean.mine.account;

/**
 * 用户信息（服务端返回，本地以 json 保存）
 */
public class UserInfoBean {
    public String userId;
    public String accessToken;
    public String headImgUrl;
    public String weixinName;
    public boolean bindWeixinFlag;
    /** 中奖信息 */
    public String winningIdea;

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }
}
