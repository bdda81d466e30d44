package com.lorvaria.cleaner.module.home.index.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的首页数据：标题栏图标、功能列表和手机加速
 * 任务。
 */
@Keep
public class HomeDataBean {

    private List<HomeHeaderIconBean> headerList;
    private ArrayList<HomeListItemBean> waterfallFlowList = new ArrayList<>();
    private PhoneSpeedTask phoneSpeedTask;
    private boolean unlockSafe;

    public List<HomeHeaderIconBean> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<HomeHeaderIconBean> headerList) {
        this.headerList = headerList;
    }

    public ArrayList<HomeListItemBean> getWaterfallFlowList() {
        return waterfallFlowList;
    }

    public void setWaterfallFlowList(ArrayList<HomeListItemBean> waterfallFlowList) {
        this.waterfallFlowList = waterfallFlowList == null ? new ArrayList<HomeListItemBean>() : waterfallFlowList;
    }

    public PhoneSpeedTask getPhoneSpeedTask() {
        return phoneSpeedTask;
    }

    public void setPhoneSpeedTask(PhoneSpeedTask phoneSpeedTask) {
        this.phoneSpeedTask = phoneSpeedTask;
    }

    public boolean isUnlockSafe() {
        return unlockSafe;
    }

    public void setUnlockSafe(boolean unlockSafe) {
        this.unlockSafe = unlockSafe;
    }

    public boolean isFlowListEmpty() {
        return waterfallFlowList == null || waterfallFlowList.isEmpty();
    }

    public boolean isHeaaderListEmpty() {
        return headerList == null || headerList.isEmpty();
    }

    /**
     * 手机加速任务：用户加速手机后可以领取的奖励。
     */
    @Keep
    public static class PhoneSpeedTask {

        private int id;
        private String title;
        private PhoneSpeedTaskValue phoneSpeedTaskValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PhoneSpeedTaskValue getPhoneSpeedTaskValue() {
            return phoneSpeedTaskValue;
        }

        public void setPhoneSpeedTaskValue(PhoneSpeedTaskValue phoneSpeedTaskValue) {
            this.phoneSpeedTaskValue = phoneSpeedTaskValue;
        }

        @Keep
        public static class PhoneSpeedTaskValue {

            /** 奖励已领取 */
            private boolean harvest;
            /** 任务结果已展示 */
            private boolean showEd;

            public boolean isHarvest() {
                return harvest;
            }

            public void setHarvest(boolean harvest) {
                this.harvest = harvest;
            }

            public boolean isShowEd() {
                return showEd;
            }

            public void setShowEd(boolean showEd) {
                this.showEd = showEd;
            }
        }
    }
}
