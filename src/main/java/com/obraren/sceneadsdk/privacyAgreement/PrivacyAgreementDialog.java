package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/**
 * 隐私协议弹窗：同意或拒绝后关闭
 */
public class PrivacyAgreementDialog {

    private final Activity activity;

    public PrivacyAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param onAgree  同意
     * @param onRefuse 拒绝
     */
    public void show(final Runnable onAgree, final Runnable onRefuse) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_agreement_title)
                .setMessage(R.string.privacy_agreement_content)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agreement_agree, (dialog, which) -> onAgree.run())
                .setNegativeButton(R.string.privacy_agreement_refuse, (dialog, which) -> onRefuse.run())
                .show();
    }
}
