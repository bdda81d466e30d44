package com.lorvaria.base.router.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App 模块对外暴露的服务：持有应用对象，供其他模块取得应用的 Context
 */
public interface IAppService extends IProvider {

    void setApplication(Application application);

    Context getApplicationContext();
}
