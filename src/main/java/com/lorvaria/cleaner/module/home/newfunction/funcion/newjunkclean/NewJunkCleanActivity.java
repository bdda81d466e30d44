package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.RoutePaths;
import unnamed.RouteNavigator;

/**
 * 首页的一键垃圾清理入口（存储卡、一键清理按钮）：带着传入的 extras 打开垃圾
 * 清理页面，然后关闭自身。
 */
@Route(path = RoutePaths.newJunkCleanRoute)
public class NewJunkCleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Postcard postcard = RouteNavigator.getInstance().build(RoutePaths.boostJunkCleanRoute);
        if (getIntent().getExtras() != null) {
            postcard.with(getIntent().getExtras());
        }
        postcard.navigation(this);
        finish();
    }
}
