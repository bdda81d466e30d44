// Stand-in for the GroMore (ByteDance mediation) ad SDK's template (express) native ad listener.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener extends TTNativeAdListener {
    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(View view, float width, float height);
}
