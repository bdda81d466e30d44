package com.obraren.tool.network.core;

/**
 * 接口返回：data 为业务数据
 */
public class ResponseBean<T> {
    public T data;
}
