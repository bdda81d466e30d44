// Stand-in for the Pangle (CSJ) ad SDK's splash "click eye" (shrink to a corner window) listener.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean support);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
