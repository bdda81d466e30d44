package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import unnamed.AppContextProvider;

/**
 * 签到、提现等支持模块的服务，由 ServiceLocator 按类名加载实现
 */
public interface ISupportService extends AppContextProvider {

    /**
     * 打开提现页
     */
    void launchWithdrawActivity(Context context);

    /**
     * 显示签到弹窗
     *
     * @param json   签到数据
     * @param adPath 广告入口路径
     */
    void showSignInDialog(String json, SceneAdPath adPath);

    /**
     * 没有接入支持模块时的空实现：没有提现页和签到弹窗可打开
     */
    class EmptyService implements ISupportService {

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
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void showSignInDialog(String json, SceneAdPath adPath) {
        }
    }
}
