package com.obraren.sceneadsdk.adcore.predownload;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.List;

/**
 * 预下载配置：要预先下载的应用，每项带排序、广告源和启动参数（下载地址、包名、应用名）
 */
public class PreloadConfig {

    private List<PreloadItem> list;

    /**
     * 由接口返回的 json 解析配置；json 为空时返回 null
     */
    public static PreloadConfig parseJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return JSON.parseObject(json.toString(), PreloadConfig.class);
    }

    public List<PreloadItem> getList() {
        return list;
    }

    public void setList(List<PreloadItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PreloadConfig{list=" + list + "}";
    }

    /**
     * 一个预下载项
     */
    public static class PreloadItem {
        private int id;
        private int sort;
        private String adSourceId;
        private Launch launch;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getAdSourceId() {
            return adSourceId;
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
        }

        public Launch getLaunch() {
            return launch;
        }

        public void setLaunch(Launch launch) {
            this.launch = launch;
        }

        @Override
        public String toString() {
            return "PreloadItem{id=" + id + ", sort=" + sort + ", adSourceId=" + adSourceId + ", launch=" + launch + "}";
        }
    }

    /**
     * 预下载项的启动方式
     */
    public static class Launch {
        private int typeId;
        private LaunchParam param;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public LaunchParam getParam() {
            return param;
        }

        public void setParam(LaunchParam param) {
            this.param = param;
        }

        @Override
        public String toString() {
            return "Launch{typeId=" + typeId + ", param=" + param + "}";
        }
    }

    /**
     * 启动参数：下载地址、包名、应用名
     */
    public static class LaunchParam {
        private String downloadUrl;
        private String packageName;
        private String appName;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        @Override
        public String toString() {
            return "LaunchParam{downloadUrl=" + downloadUrl + ", packageName=" + packageName + ", appName=" + appName + "}";
        }
    }
}
