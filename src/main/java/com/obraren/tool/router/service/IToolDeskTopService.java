package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 桌面模块的服务，按路径路由获取。
 */
public interface IToolDeskTopService extends IProvider {

    void start(Context context);
}
