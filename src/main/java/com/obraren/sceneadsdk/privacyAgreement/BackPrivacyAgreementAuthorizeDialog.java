package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/**
 * 按返回键时再次确认隐私授权：继续使用或撤回授权
 */
public final class BackPrivacyAgreementAuthorizeDialog {

    private BackPrivacyAgreementAuthorizeDialog() {
    }

    /**
     * @param onKeep   继续使用
     * @param onRevoke 撤回授权
     */
    public static void show(Activity activity, final Runnable onKeep, final Runnable onRevoke) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_agreement_back_title)
                .setMessage(R.string.privacy_agreement_back_content)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agreement_keep, (dialog, which) -> onKeep.run())
                .setNegativeButton(R.string.privacy_agreement_revoke, (dialog, which) -> onRevoke.run())
                .show();
    }
}
