/*
 * Ad source whose init copies the app id out of SceneAdParams and reports success at once. It
 * declares every ad type cacheable and none of them video.
 */
package com.obraren.sceneadsdk.mustangcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

@Keep
public class MustangSource extends AdSource {


    /**
     * Null until init runs. BaseMustangLoader casts its source to this class and sends this id
     * with every load and report call.
     */
    private String mustangAppId;

    public String getMustangAppId() {
        return mustangAppId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        mustangAppId = sceneAdParams.getMustangAppId();
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return false;
    }


}
