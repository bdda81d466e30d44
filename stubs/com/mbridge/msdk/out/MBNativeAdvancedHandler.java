// Stand-in for the Mintegral ad SDK's advanced native (template feed) ad: an empty unit id fails to load; a loaded
// ad is a plain placeholder view, impressed when attached, clicked when tapped, closed by its close button.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final String unitId;
    private final MBridgeIds ids;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdvancedAdListener listener;
    private FrameLayout adView;
    private int width = -1;
    private int height = -2;
    private boolean closeButton;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
        closeButton = state == MBMultiStateEnum.positive;
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                if (listener != null) {
                    listener.onLoadFailed(ids, "unknown unit id");
                }
                return;
            }
            adView = new FrameLayout(activity);
            adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            adView.setBackgroundColor(Color.LTGRAY);
            TextView content = new TextView(activity);
            content.setText("Ad");
            content.setGravity(Gravity.CENTER);
            content.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(ids);
                }
            });
            adView.addView(content, new FrameLayout.LayoutParams(-1, -1));
            if (closeButton) {
                TextView close = new TextView(activity);
                close.setText("\u00d7");
                close.setPadding(16, 4, 16, 4);
                close.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClose(ids);
                    }
                });
                adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            }
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onLogImpression(ids);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (listener != null) {
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public boolean isReady() {
        return adView != null;
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void onResume() {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        adView = null;
    }
}
