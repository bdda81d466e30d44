package com.lorvaria.base.router.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 主模块对外暴露的服务：上下文任务、开关、天气图标、数据请求、广告页和任务触发
 */
public interface IMainService extends IProvider {

    /** 执行需要上下文的任务 */
    void runContextTask(Context context);

    /** 功能是否开启 */
    boolean isEnabled(Context context);

    /** 天气图标代码对应的图标资源 */
    int mapIcon(String icon);

    /** 请求数据（城市、屏幕、皮肤） */
    void requestData(String cityCode, String screenCode, String skinCode,
                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** 打开广告页 */
    void startAdActivity(Context context, String url);

    /** 触发任务 */
    void triggerTask();
}
