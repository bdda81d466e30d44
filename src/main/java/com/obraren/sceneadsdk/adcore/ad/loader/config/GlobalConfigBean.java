package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端下发的全局广告配置
 */
public class GlobalConfigBean implements Serializable {

    /** 广告请求次数上限配置 */
    public AdShowLimitConfig adShowLimitConfig;
    /** 竞价胜出上报的加价 */
    public String winPrice;
    /** 竞价失败上报的加价 */
    public String lossPrice;
    /** 各广告源的应用配置（json） */
    public String appSourceConfig;
    /** 项目id */
    public String projectId;
    /** 按广告位类型的缓存、竞价等待配置 */
    public List<AdConfigsBean> configs;

    /**
     * 广告请求次数上限配置
     */
    public static class AdShowLimitConfig implements Serializable {

        /** 全局与各广告源的每日请求上限 */
        public DailyRequestLimit totalLimit;
        /** 广告位类型 -> 每日请求上限 */
        public Map<Integer, Integer> positionLimits = new HashMap<>();
        /** 是否按广告位限制请求次数 */
        public boolean positionLimitEnabled;

        /**
         * 全局与各广告源的每日请求上限
         */
        public DailyRequestLimit getTotalLimit() {
            return totalLimit;
        }

        /**
         * 广告位类型 -> 每日请求上限
         */
        public Map<Integer, Integer> getPositionLimits() {
            return positionLimits;
        }

        /**
         * 是否按广告位限制请求次数
         */
        public boolean isPositionLimitEnabled() {
            return positionLimitEnabled;
        }

        /**
         * 每日请求上限，小于等于 0 表示不限制
         */
        public static class DailyRequestLimit implements Serializable {
            /** 全部广告源合计 */
            public int a;
            /** 广告源一 */
            public int b;
            /** 广告源二 */
            public int c;
            /** 广告源三 */
            public int d;
            /** 广告源四 */
            public int e;
        }
    }

    /**
     * 一种广告位类型的缓存与竞价等待配置
     */
    public static class AdConfigsBean implements Serializable {

        /** 缓存过期时间（分钟） */
        public static final int DEFAULT_EXPIRE_MINUTES = 30;
        /** 竞价最佳的返回等待时间（毫秒） */
        public static final int DEFAULT_LOAD_TIME_MS = 5000;

        /** 缓存过期时间（分钟） */
        public int a;
        /** 广告位类型 */
        public int c;
        /** 竞价最佳的返回等待时间（毫秒） */
        public int d;

        /**
         * 没有下发配置时使用的默认配置
         */
        public static AdConfigsBean defaultConfig() {
            AdConfigsBean config = new AdConfigsBean();
            config.a = DEFAULT_EXPIRE_MINUTES;
            config.d = DEFAULT_LOAD_TIME_MS;
            return config;
        }
    }
}
