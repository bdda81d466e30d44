package com.lorvaria.base.utils;

/**
 * 媒体库查询所请求的媒体类型。
 */
public enum MediaArgsType {
    VIDEO
}
