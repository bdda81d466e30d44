package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

import unnamed.AppContextProvider;

/**
 * 锁屏模块服务，由 ServiceLocator 按类名加载实现
 */
public interface IModuleLSService extends AppContextProvider {

    /**
     * 锁屏功能是否开启
     */
    boolean isEnable();

    /**
     * 没有接入锁屏模块时的空实现：锁屏关闭
     */
    class EmptyService implements IModuleLSService {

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
        public boolean isEnable() {
            return false;
        }
    }
}
