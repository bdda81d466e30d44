package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.RoutePaths;
import unnamed.RouteNavigator;

/**
 * The one-key junk clean entry of the home page (memory card, one-key clean button): opens the junk
 * clean page with the extras it was given, and closes.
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
