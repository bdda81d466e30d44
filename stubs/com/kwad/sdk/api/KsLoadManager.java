// Stand-in for the Kuaishou ad SDK's ad loader: a scene without a positive placement id fails with onError; any
// other loads one plain placeholder ad on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static final int ERROR_UNKNOWN_POS_ID = 40003;

    KsLoadManager() {
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(ERROR_UNKNOWN_POS_ID, "unknown pos id");
                return;
            }
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }
}
