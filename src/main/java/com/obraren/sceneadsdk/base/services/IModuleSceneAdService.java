package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

import unnamed.AppContextProvider;

/**
 * 广告 SDK 模块服务，由 ServiceLocator 按类名加载实现
 */
public interface IModuleSceneAdService extends AppContextProvider {

    /** 正式服务器 */
    int NET_MODE_FORMAL = 0;

    /**
     * 当前连接的服务器：0 正式，2、3 测试环境
     */
    int getNetMode();

    /**
     * 默认实现：连接正式服务器
     */
    class DefaultService implements IModuleSceneAdService {

        private Application application;

        @Override
        public void init(Application app) {
            application = app;
        }

        @Override
        public Context getApplicationContext() {
            return application;
        }

        @Override
        public Application getApplication() {
            return application;
        }

        @Override
        public int getNetMode() {
            return NET_MODE_FORMAL;
        }
    }
}
