// Stand-in for the accessibility library's task setting: the app type, its guide items and the apps to watch.
package com.imusic.ringshow.accessibilitysuper.model;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityInternalSetting {

    private static int nextId = 1;

    private final int settingId;
    private int appType;
    private List guideInfos = new ArrayList();
    private List<String> appList = new ArrayList<>();

    public AccessibilityInternalSetting() {
        synchronized (AccessibilityInternalSetting.class) {
            settingId = nextId++;
        }
    }

    public int getSettingId() {
        return settingId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setGuideInfos(List guideInfos) {
        this.guideInfos = guideInfos;
    }

    /** Package names whose windows the accessibility task watches. */
    public void setAppList(List<String> appList) {
        this.appList = appList;
    }

    public List<String> getAppList() {
        return appList;
    }
}
