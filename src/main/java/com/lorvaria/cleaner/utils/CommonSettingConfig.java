package com.lorvaria.cleaner.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.base.bean.home.config.HomeInsertPageConfigBean;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.module.home.index.bean.Type10ConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.AppGlobals;

/**
 * 应用的设置：服务端配置和首页数据设置的内容（保存在 preferences 中；服务端下发前
 * 不存在）、用户解锁的功能，以及设备的内存数据。
 */
public class CommonSettingConfig {

    private static final String PREFS_NAME = "common_setting_config";

    private static final String KEY_PHONE_SPEED_TASK = "phone_speed_task";
    private static final String KEY_UNLOCK_SAFE = "unlock_safe";
    private static final String KEY_LNG_OR_LAT = "lng_or_lat";
    private static final String KEY_JUNK_SIZE = "junk_size";
    private static final String KEY_JUNK_UNIT = "junk_unit";
    private static final String KEY_WECHAT_UNLOCKED = "wechat_unlocked";
    private static final String KEY_WIFI_UNLOCKED = "wifi_unlocked";
    private static final String KEY_WALLPAPER_GUIDE_TIME = "wallpaper_guide_time";
    private static final String KEY_HOME_AD_CONFIG = "home_ad_config";
    private static final String KEY_INSERT_PAGE_CONFIG = "insert_page_config";
    private static final String KEY_TYPE10_CONFIG = "type10_config";
    private static final String KEY_SPLASH_AD_DURATION = "splash_ad_duration";
    private static final String KEY_AD_SHOW_TYPE = "ad_show_type";
    private static final String KEY_HIDE_ALL_AD = "hide_all_ad";
    private static final String KEY_BOTTOM_AD = "bottom_ad";
    private static final String KEY_AD_TIP_STYLE3 = "ad_tip_style3";
    private static final String KEY_BACK_PRESS = "back_press";
    private static final String KEY_DEEP_CLEAN_TYPES = "deep_clean_types";
    private static final String KEY_WECHAT_ENABLED = "wechat_enabled";
    private static final String KEY_WIFI_ENABLED = "wifi_enabled";

    private static final int DEFAULT_SPLASH_AD_DURATION = 5;

    private static volatile CommonSettingConfig instance;

    private final Context context;
    private final SharedPreferences prefs;

    /** 最近一次测得的内存百分比，需要重新测量时为 -1 */
    private int memoryPercent = -1;

    private CommonSettingConfig(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CommonSettingConfig getInstance() {
        if (instance == null) {
            synchronized (CommonSettingConfig.class) {
                if (instance == null) {
                    instance = new CommonSettingConfig(AppGlobals.getContext());
                }
            }
        }
        return instance;
    }

    /** 所有已保存的设置，合成一段 JSON 文本（用于调试页面和上报）。 */
    public String getConfigValue() {
        JSONObject json = new JSONObject();
        for (String key : prefs.getAll().keySet()) {
            try {
                json.put(key, prefs.getAll().get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    // ---- 来自服务端的首页数据 ----

    public HomeDataBean.PhoneSpeedTask getPhoneSpeedTask() {
        String json = prefs.getString(KEY_PHONE_SPEED_TASK, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, HomeDataBean.PhoneSpeedTask.class);
    }

    public void setPhoneSpeedTask(HomeDataBean.PhoneSpeedTask task) {
        if (task == null) {
            prefs.edit().remove(KEY_PHONE_SPEED_TASK).apply();
        } else {
            prefs.edit().putString(KEY_PHONE_SPEED_TASK, JSON.toJSONString(task)).apply();
        }
    }

    public void setUnlockSafe(boolean unlockSafe) {
        prefs.edit().putBoolean(KEY_UNLOCK_SAFE, unlockSafe).apply();
    }

    public void setLngOrLat(boolean lngOrLat) {
        prefs.edit().putBoolean(KEY_LNG_OR_LAT, lngOrLat).apply();
    }

    // ---- 来自服务端的配置 ----

    /**
     * 首页广告：{广告位 id，两次展示间隔秒数，安装后首次展示前的
     * 秒数}；服务端未下发时为 null。
     */
    public int[] getHomeAdConfig() {
        String value = prefs.getString(KEY_HOME_AD_CONFIG, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length < 3) {
            return null;
        }
        int[] config = new int[3];
        try {
            for (int i = 0; i < 3; i++) {
                config[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return config;
    }

    public HomeInsertPageConfigBean getInsertPageConfig() {
        String json = prefs.getString(KEY_INSERT_PAGE_CONFIG, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, HomeInsertPageConfigBean.class);
    }

    public Type10ConfigBean getType10Config() {
        String json = prefs.getString(KEY_TYPE10_CONFIG, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, Type10ConfigBean.class);
    }

    /** 开屏广告可用的秒数。 */
    public int getSplashAdDuration() {
        return prefs.getInt(KEY_SPLASH_AD_DURATION, DEFAULT_SPLASH_AD_DURATION);
    }

    /** 1：信息流广告，2：有可用视频广告时用视频广告，3：视频广告 */
    public int getAdShowType() {
        return prefs.getInt(KEY_AD_SHOW_TYPE, 1);
    }

    public boolean isHideAllAd() {
        return prefs.getBoolean(KEY_HIDE_ALL_AD, false);
    }

    public boolean isBottomAdEnabled() {
        return prefs.getBoolean(KEY_BOTTOM_AD, false);
    }

    public boolean isAdTipStyle3() {
        return prefs.getBoolean(KEY_AD_TIP_STYLE3, false);
    }

    public boolean isBackPressEnabled() {
        return prefs.getBoolean(KEY_BACK_PRESS, false);
    }

    /** 该类型的结果页是否提供深度清理。 */
    public boolean isDeepCleanEnabled(int resultType) {
        String types = prefs.getString(KEY_DEEP_CLEAN_TYPES, "");
        for (String type : types.split(",")) {
            if (type.trim().equals(String.valueOf(resultType))) {
                return true;
            }
        }
        return false;
    }

    public boolean isWechatEnabled() {
        return prefs.getBoolean(KEY_WECHAT_ENABLED, false);
    }

    public boolean isWifiEnabled() {
        return prefs.getBoolean(KEY_WIFI_ENABLED, false);
    }

    // ---- 用户解锁的 ----

    public boolean isWechatUnLocked() {
        return prefs.getBoolean(KEY_WECHAT_UNLOCKED, false);
    }

    public void setWechatUnLocked(boolean unLocked) {
        prefs.edit().putBoolean(KEY_WECHAT_UNLOCKED, unLocked).apply();
    }

    public boolean isWifiUnLocked() {
        return prefs.getBoolean(KEY_WIFI_UNLOCKED, false);
    }

    public void setWifiUnLocked(boolean unLocked) {
        prefs.edit().putBoolean(KEY_WIFI_UNLOCKED, unLocked).apply();
    }

    public void onWallpaperGuideLaunched() {
        prefs.edit().putLong(KEY_WALLPAPER_GUIDE_TIME, System.currentTimeMillis()).apply();
    }

    // ---- 设备数据 ----

    /** 首页显示的垃圾大小，形如 {数字, 单位}。 */
    public void setJunkSize(String[] size) {
        if (size == null || size.length < 2) {
            return;
        }
        prefs.edit().putString(KEY_JUNK_SIZE, size[0]).putString(KEY_JUNK_UNIT, size[1]).apply();
    }

    /** 设备已用内存的百分比（只测量一次，直到 {@link #resetMemoryCache()}）。 */
    public int getMemoryPercent() {
        if (memoryPercent < 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(info);
            }
            if (info.totalMem > 0) {
                memoryPercent = (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
            } else {
                memoryPercent = 0;
            }
        }
        return memoryPercent;
    }

    public void resetMemoryCache() {
        memoryPercent = -1;
    }

    /** 通知栏显示的数值：已用内存。 */
    public int getSettingValue() {
        return getMemoryPercent();
    }

    /** 加速可以停止的已安装应用数（不含系统应用和本应用）。 */
    public int getBoostCount() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
        int count = 0;
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (ResolveInfo app : apps) {
            ApplicationInfo info = app.activityInfo.applicationInfo;
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())
                    || !seen.add(info.packageName)) {
                continue;
            }
            count++;
        }
        return count;
    }
}
