package com.lorvaria.cleaner.module.home.index.bean;

import androidx.annotation.Keep;

/**
 * 服务端下发的首页功能列表（瀑布流）中的一项。
 */
@Keep
public class HomeListItemBean {

    private String title;
    private String img;
    private String action;
    private int type;
    /** 应用处于商店审核期间时隐藏 */
    private boolean checkMarket;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheckMarket() {
        return checkMarket;
    }

    public void setCheckMarket(boolean checkMarket) {
        this.checkMarket = checkMarket;
    }
}
