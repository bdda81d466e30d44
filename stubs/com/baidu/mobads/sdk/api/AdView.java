// Stand-in for the Baidu Mobads SDK's banner view: loads once attached to a window; an empty ad place id fails, any
// other shows a plain placeholder with a close button, reported shown once visible and clicked when tapped.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;
    private boolean requested;
    private boolean loaded;
    private boolean shown;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!requested) {
            requested = true;
            handler.post(this::load);
        }
    }

    private void load() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(adPlaceId)) {
            listener.onAdFailed("unknown ad place id");
            return;
        }
        TextView content = new TextView(getContext());
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.LTGRAY);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(new JSONObject());
            }
        });
        addView(content, new LayoutParams(-1, -1));
        TextView close = new TextView(getContext());
        close.setText("\u00d7");
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onAdClose(new JSONObject());
            }
        });
        addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        loaded = true;
        listener.onAdReady(this);
        if (isShown()) {
            reportShown();
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible && loaded) {
            reportShown();
        }
    }

    private void reportShown() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(new JSONObject());
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
