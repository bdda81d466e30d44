package com.obraren.sceneadsdk.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 应用按进程初始化的基类：为 SDK 中需要 context 的部分保存
 * application。
 */
public abstract class BaseApplicationProxy {

    private static volatile Application application;

    protected final Application app;

    public BaseApplicationProxy(Application application) {
        this.app = application;
        BaseApplicationProxy.application = application;
    }

    public static Context getContext() {
        Application current = application;
        return current != null ? current : Utils.getApp();
    }
}
