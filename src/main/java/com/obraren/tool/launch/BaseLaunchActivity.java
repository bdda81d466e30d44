package com.obraren.tool.launch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AgreementCallback;
import unnamed.AuditConfig;
import unnamed.PrivacyManager;
import unnamed.RouteNavigator;

/**
 * 启动页基类：获取页面的路由 extras；用户同意隐私
 * 协议后（{@link #checkPrivacy()}），让页面加载广告，并根据审核结果继续
 * （应用是否运行在审核模式）。
 */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    private static final int STEP_REFUSED = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteNavigator.getInstance().inject(this);
    }

    /**
     * 在仍需要时请求隐私协议同意；同意后继续，拒绝则离开。
     */
    protected void checkPrivacy() {
        PrivacyManager.getInstance().checkPrivacyAgreed(this, new AgreementCallback() {
            @Override
            public void onStep(int step) {
                if (step == STEP_REFUSED) {
                    finish();
                }
            }

            @Override
            public void onComplete() {
                if (isFinishing()) {
                    return;
                }
                loadAd();
                doSomethingAfterAuditRequest(AuditConfig.INSTANCE.isAuditEnabled());
            }
        });
    }

    public abstract void loadAd();

    public abstract void doSomethingAfterAuditRequest(boolean auditPass);
}
