package com.obraren.sceneadsdk.base.beans.wx;

import java.io.Serializable;

/**
 * 微信登录用户信息
 */
public class WxUserLoginResult implements Serializable {

    private String currentIp;
    private String currentCity;

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
