package com.lorvaria.cleaner.module.home.index.bean;

import androidx.annotation.Keep;

/**
 * 首页标题栏的图标（福利入口）：图片及点击后打开的动作。
 */
@Keep
public class HomeHeaderIconBean {

    private String img;
    private String action;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
