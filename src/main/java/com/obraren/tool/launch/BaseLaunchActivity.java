package com.obraren.tool.launch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AgreementCallback;
import unnamed.AuditConfig;
import unnamed.PrivacyManager;
import unnamed.RouteNavigator;

/**
 * The base of the launch page: takes the page's routed extras; once the user has agreed to the
 * privacy terms ({@link #checkPrivacy()}), has the page load its ad and go on with the audit
 * answer (whether the app runs in audit mode).
 */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    private static final int STEP_REFUSED = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteNavigator.getInstance().inject(this);
    }

    /**
     * Asks for the privacy agreement where it is still needed; goes on once agreed, leaves if refused.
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
