// Stand-in for the Pangle (CSJ) ad SDK's TTAdNative: loads splash, feed, full-screen and reward video ads.
// A slot with an empty code id fails with onError; any other loads a plain placeholder ad on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NO_CODE_ID = 40006;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private static boolean isUnknown(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (isUnknown(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "unknown code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, handler));
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        handler.post(() -> {
            if (isUnknown(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "unknown code id");
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd()));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (isUnknown(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "unknown code id");
            } else {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (isUnknown(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "unknown code id");
            } else {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }
}
