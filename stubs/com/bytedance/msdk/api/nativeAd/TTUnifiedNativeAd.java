// Stand-in for the GroMore (ByteDance mediation) ad SDK's native ad loader: an empty ad unit id fails,
// any other loads the asked number of plain placeholder ads on the main thread.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdLoadedFial(new AdError(AdError.ERROR_CODE_NO_AD_UNIT, "unknown ad unit id"));
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeAd(context, adUnitId, slot.getAdStyleType() == AdSlot.TYPE_EXPRESS_AD));
            }
            callback.onAdLoaded(ads);
        });
    }
}
