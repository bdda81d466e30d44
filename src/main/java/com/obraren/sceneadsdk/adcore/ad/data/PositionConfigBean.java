package com.obraren.sceneadsdk.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务端下发的广告位配置：策略信息、竞价组与按优先级分层的广告源
 */
public class PositionConfigBean implements Serializable {

    /** 广告位类型 */
    private int adPositionType;
    /** 策略id */
    private String stgId;
    /** 高价广告源需要控制展示次数的 ecpm 门槛，未配置时不限制 */
    private int ecpmLimit = Integer.MAX_VALUE;
    /** 竞价广告源 */
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    /** 按优先级排列的普通广告源 */
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs == null ? new ArrayList<PositionConfigItem>() : bidConfigs;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig == null ? new ArrayList<PositionConfigItem>() : adConfig;
    }

    /**
     * 单个广告源配置
     */
    public static class PositionConfigItem implements Serializable {

        /** 广告源的广告位id */
        private String adId;
        /** 广告源平台 */
        private String adPlatform;
        /** 广告类型 */
        private int adType;
        /** 所属广告位类型 */
        private int adPositionType;
        /** 第三方广告源给出的 ecpm */
        private Double thirdEcpm;
        /** 分层优先级 */
        private int priorityS;
        /** 层内权重 */
        private int weightL;
        /** 每日最多展示次数 */
        private int maxShowCount;
        /** 记录展示次数的 key，为空时不记录 */
        private String recordShowCountKey;
        /** 是否使用模板样式 */
        private boolean useModule;
        /** 是否展示小图标 */
        private boolean useIcon;
        /** 广告源属性（如实时竞价） */
        private int property;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public boolean isUseModule() {
            return useModule;
        }

        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }
}
