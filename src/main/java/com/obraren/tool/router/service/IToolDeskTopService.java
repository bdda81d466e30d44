package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The desktop module's service, routed in by path.
 */
public interface IToolDeskTopService extends IProvider {

    void start(Context context);
}
