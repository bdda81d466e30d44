// Stand-in for the Tencent Klevin ad SDK's splash ad: a request without a positive pos id fails to load; a loaded
// ad shows a plain placeholder with a skip button in a full-screen dialog over the top activity for 5 s.
package com.tencent.klevin.ads.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

public class SplashAd {
    public static final int ERROR_UNKNOWN_POS_ID = 2001;
    public static final int ERROR_NO_ACTIVITY = 2002;
    private static final long SHOW_TIME_MS = 5000;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SplashAdListener listener;
    private boolean skipped;

    public interface SplashAdLoadListener {
        void onAdLoaded(SplashAd ad);

        void onAdLoadError(int code, String message);

        void onTimeOut();
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int code, String message);
    }

    private SplashAd() {
    }

    public static void load(SplashAdRequest request, SplashAdLoadListener listener) {
        HANDLER.post(() -> {
            if (request == null || request.getPosId() <= 0) {
                listener.onAdLoadError(ERROR_UNKNOWN_POS_ID, "unknown pos id");
            } else {
                listener.onAdLoaded(new SplashAd());
            }
        });
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(ERROR_NO_ACTIVITY, "no activity to show in");
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout splashView = new FrameLayout(activity);
        splashView.setBackgroundColor(Color.LTGRAY);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        splashView.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> {
            skipped = true;
            dialog.dismiss();
        });
        splashView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(splashView);
        Runnable timeOver = dialog::dismiss;
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
            HANDLER.postDelayed(timeOver, SHOW_TIME_MS);
        });
        dialog.setOnDismissListener(d -> {
            HANDLER.removeCallbacks(timeOver);
            if (listener != null) {
                if (skipped) {
                    listener.onAdSkip();
                } else {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
    }
}
