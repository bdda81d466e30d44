package com.obraren.sceneadsdk.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The base of the application's per-process setup: keeps the application for the SDK's parts
 * that need a context.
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
