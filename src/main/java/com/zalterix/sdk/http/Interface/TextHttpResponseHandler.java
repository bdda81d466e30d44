package com.zalterix.sdk.http.Interface;

import com.zalterix.sdk.http.model.HttpInfo;

/**
 * 文本结果的请求回调；默认什么也不做，按需覆写
 */
public class TextHttpResponseHandler {

    /** 请求开始 */
    public void onStart() {
    }

    /** 请求结束（成功或失败后） */
    public void onFinish() {
    }

    /**
     * 请求成功
     *
     * @param statusCode HTTP 状态码
     * @param info       请求信息
     * @param request    请求内容
     * @param response   返回内容
     */
    public void onSuccess(int statusCode, HttpInfo info, String request, String response) {
    }
}
