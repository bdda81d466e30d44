package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The forced-upgrade module's service, routed in by path.
 */
public interface IForceUpgradeService extends IProvider {

    void J();

    void y0(Context context, UpgradeCallback callback);

    /**
     * Told how the upgrade check ended.
     */
    interface UpgradeCallback {
    }
}
