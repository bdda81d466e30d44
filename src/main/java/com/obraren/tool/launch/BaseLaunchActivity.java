package com.obraren.tool.launch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AuditConfig;
import unnamed.RouteNavigator;

/**
 * The base of the launch page: takes the page's routed extras, then, once the page is made, has
 * it load its ad and go on with the audit answer (whether the app runs in audit mode).
 */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteNavigator.getInstance().inject(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            loadAd();
            doSomethingAfterAuditRequest(AuditConfig.INSTANCE.isAuditEnabled());
        }
    }

    public abstract void loadAd();

    public abstract void doSomethingAfterAuditRequest(boolean auditPass);
}
