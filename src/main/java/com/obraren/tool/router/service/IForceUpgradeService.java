package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 强制升级模块的服务，按路径路由获取。
 */
public interface IForceUpgradeService extends IProvider {

    void J();

    void y0(Context context, UpgradeCallback callback);

    /**
     * 通知升级检查的结果。
     */
    interface UpgradeCallback {
    }
}
