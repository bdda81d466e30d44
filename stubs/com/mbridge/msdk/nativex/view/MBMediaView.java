// Stand-in for the Mintegral ad SDK's native media view: a plain container (the stand-in plays no video).
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {
    }

    public void setAllowScreenChange(boolean allow) {
    }

    public void setIsAllowFullScreen(boolean allow) {
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }
}
