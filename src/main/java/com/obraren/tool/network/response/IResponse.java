package com.obraren.tool.network.response;

/**
 * 请求结果回调
 */
public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(String errCode, String errMsg);
}
