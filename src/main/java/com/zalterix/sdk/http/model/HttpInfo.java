package com.zalterix.sdk.http.model;

/**
 * 一次 HTTP 请求的信息
 */
public class HttpInfo {
    public String url;
    public int statusCode;
}
