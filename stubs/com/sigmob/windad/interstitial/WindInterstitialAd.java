// Stand-in for the Sigmob ad SDK's interstitial ad: an empty placement id fails to load; a loaded placement shows
// a plain placeholder in a full-screen dialog, and closing it ends the ad.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

import standin.PlaceholderAd;

public class WindInterstitialAd {
    private static final WindInterstitialAd INSTANCE = new WindInterstitialAd();

    private final Set<String> readyPlacements = new HashSet<>();
    private WindInterstitialAdListener listener;

    private WindInterstitialAd() {
    }

    public static WindInterstitialAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public void loadAd(Activity activity, WindInterstitialAdRequest request) {
        String placementId = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onInterstitialAdLoadError(
                            new WindAdError(WindAdError.ERROR_UNKNOWN_PLACEMENT, "unknown placement id"), placementId);
                }
                return;
            }
            readyPlacements.add(placementId);
            if (listener != null) {
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public void show(Activity activity, WindInterstitialAdRequest request) {
        String placementId = request.getPlacementId();
        final WindInterstitialAdListener callback = listener;
        if (!readyPlacements.remove(placementId) || activity == null) {
            if (callback != null) {
                callback.onInterstitialAdPlayError(
                        new WindAdError(WindAdError.ERROR_NOT_READY, "ad not ready"), placementId);
            }
            return;
        }
        PlaceholderAd.showFullScreen(activity, () -> callback, l -> l.onInterstitialAdClicked(placementId),
                l -> l.onInterstitialAdPlayStart(placementId), l -> {
                    l.onInterstitialAdPlayEnd(placementId);
                    l.onInterstitialAdClosed(placementId);
                });
    }
}
