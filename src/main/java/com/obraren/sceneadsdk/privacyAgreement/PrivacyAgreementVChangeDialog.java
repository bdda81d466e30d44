package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/**
 * 隐私协议更新弹窗：显示更新说明，同意或拒绝后关闭
 */
public final class PrivacyAgreementVChangeDialog {

    private PrivacyAgreementVChangeDialog() {
    }

    /**
     * @param text     更新说明
     * @param onAgree  同意
     * @param onRefuse 拒绝
     */
    public static void show(Activity activity, String text, final Runnable onAgree, final Runnable onRefuse) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_agreement_change_title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agreement_agree, (dialog, which) -> onAgree.run())
                .setNegativeButton(R.string.privacy_agreement_refuse, (dialog, which) -> onRefuse.run())
                .show();
    }
}
