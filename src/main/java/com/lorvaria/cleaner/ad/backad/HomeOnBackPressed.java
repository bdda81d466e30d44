package com.lorvaria.cleaner.ad.backad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;

import unnamed.BackPressHandler;
import unnamed.Unit;

/**
 * Back on the home screen: first the back-press ad ({@link BackAdOnBackPressed}, in the screen's ad
 * container), then the quit dialog, whose button lets the back through.
 */
public class HomeOnBackPressed implements BackPressHandler {

    private final Activity activity;
    private final BackAdOnBackPressed backAd;
    private QuitShowDialog quitDialog;

    public HomeOnBackPressed(Activity activity) {
        this.activity = activity;
        ViewGroup adContainer = activity.findViewById(R.id.fl_ad_container);
        backAd = adContainer == null ? null : new BackAdOnBackPressed(activity, adContainer);
    }

    @Override
    public void handleBackPressed(final Callback callback) {
        if (backAd == null) {
            showQuitDialog(callback);
            return;
        }
        backAd.handleBackPressed(new Callback() {
            @Override
            public void onBackPressed() {
                showQuitDialog(callback);
            }
        });
    }

    private void showQuitDialog(final Callback callback) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            callback.onBackPressed();
            return;
        }
        if (quitDialog != null && quitDialog.isShowing()) {
            return;
        }
        quitDialog = new QuitShowDialog((FragmentActivity) activity);
        quitDialog.configure(1, null, activity.getString(R.string.home_quit_title),
                activity.getString(R.string.home_quit_content), activity.getString(R.string.home_quit_confirm), () -> {
                    callback.onBackPressed();
                    return Unit.INSTANCE;
                });
        quitDialog.show();
    }

    @Override
    public void destroy() {
        // the back ad destroys its worker (none without the ad config)
        if (backAd != null && BackAdOnBackPressed.getAdWorker(backAd) != null) {
            backAd.destroy();
        }
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        quitDialog = null;
    }
}
