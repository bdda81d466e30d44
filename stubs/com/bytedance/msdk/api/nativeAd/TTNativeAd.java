// Stand-in for the GroMore (ByteDance mediation) ad SDK's native ad: a plain placeholder; a template (express) ad
// renders it as its express view, a self-rendered one is shown through the app's views registered with registerView;
// either is shown when attached and clicked when tapped.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private final String adUnitId;
    private final boolean expressAd;
    private TextView expressView;
    private TTNativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();

    TTNativeAd(Context context, String adUnitId, boolean expressAd) {
        this.adUnitId = adUnitId;
        this.expressAd = expressAd;
        if (expressAd) {
            expressView = new TextView(context);
            expressView.setText("Ad");
            expressView.setGravity(Gravity.CENTER);
            expressView.setBackgroundColor(Color.LTGRAY);
            expressView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    // The stand-in serves its placeholder itself: network 0, the ad unit asked for.
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    public void render() {
        if (expressView != null && listener instanceof TTNativeExpressAdListener) {
            ((TTNativeExpressAdListener) listener).onRenderSuccess(expressView, -1, -2);
        }
    }

    // The placeholder's material: a title and no pictures.
    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public String getActionText() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    // Binds a self-rendered ad to the app's views: a tap on a click view is a click, the container being on screen a show.
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            registeredViews.add(view);
        }
        if (container.isAttachedToWindow()) {
            if (listener != null) {
                listener.onAdShow();
            }
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    container.removeOnAttachStateChangeListener(this);
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }
}
