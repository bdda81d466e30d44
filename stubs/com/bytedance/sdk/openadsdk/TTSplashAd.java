// Stand-in for the Pangle (CSJ) ad SDK's splash ad: a plain placeholder view with a skip button and a 5 s countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TTSplashAd {
    private static final long SHOW_TIME_MS = 5000;

    private final Handler handler;
    private final FrameLayout splashView;
    private AdInteractionListener interactionListener;
    private ISplashClickEyeListener clickEyeListener;
    private boolean finished;
    private final Runnable timeOver = this::onTimeOver;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, Handler handler) {
        this.handler = handler;
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.LTGRAY);
        TextView content = new TextView(context);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(splashView, 0);
            }
        });
        splashView.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> onSkip());
        splashView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (finished) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.onAdShow(splashView, 0);
                }
                handler.postDelayed(timeOver, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    // The app has shrunk the splash into its corner window; the window's own showing then lasts SHOW_TIME_MS.
    public void splashClickEyeAnimationFinish() {
        handler.postDelayed(() -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeAnimationFinish();
            }
        }, SHOW_TIME_MS);
    }

    private void onSkip() {
        if (finish() && interactionListener != null) {
            interactionListener.onAdSkip();
        }
    }

    private void onTimeOver() {
        if (finish() && interactionListener != null) {
            interactionListener.onAdTimeOver();
        }
    }

    // Ends the countdown once; a set click-eye listener is then told the splash may shrink to its corner window.
    private boolean finish() {
        if (finished) {
            return false;
        }
        finished = true;
        handler.removeCallbacks(timeOver);
        if (clickEyeListener != null) {
            clickEyeListener.isSupportSplashClickEye(true);
            clickEyeListener.onSplashClickEyeAnimationStart();
        }
        return true;
    }
}
