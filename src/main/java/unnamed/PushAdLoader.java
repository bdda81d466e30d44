/*
 * An AdShowHandlerBase whose constructor picks a mode label from strategyConfig. It builds
 * logPrefix from that label, the ad position, the group name and the ad source. loadAdWithCache
 * links each new loader into the existing chain before the base class loads it. checkSupportCache
 * stops at loaders that cannot cache.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class PushAdLoader extends AdShowHandlerBase {

    public PushAdLoader(AdGroupParams params) {
        super(params);

        String prefix = StringCipher.decode("");
        String mode;
        // Checks run in this order and the first match wins; the high-eCPM pool mode also replaces
        // the prefix, and no match leaves the mode blank.
        if (strategyConfig.isPushCacheMode()) {
            mode = StringCipher.decode("");
        } else if (strategyConfig.isFillHighEcpmMode()) {
            mode = StringCipher.decode("");
        } else if (strategyConfig.isFillVAdPosIdCacheMode()) {
            mode = StringCipher.decode("");
        } else if (strategyConfig.isFillHighEcpmPoolMode()) {
            mode = StringCipher.decode("");
            prefix = StringCipher.decode("");
        } else {
            mode = "";
        }

        logPrefix = prefix + StringCipher.decode("") + adPosition + StringCipher.decode("")
                + params.getGroupName() + StringCipher.decode("") + adSource + StringCipher.decode("")
                + mode + StringCipher.decode("");
    }


    @Override
    public void loadAdWithCache(AdLoader wrapper) {

        // With no current loader the wrapper is only added; otherwise updateLoader(wrapper, false)
        // runs first, then the wrapper is added and linked, all before the base load.
        if (currentLoader == null) {
            addLoader(loaderList, wrapper);
        } else {
            updateLoader(wrapper, false);
            addLoader(loaderList, wrapper);
            linkLoader(wrapper);
        }

        super.loadAdWithCache(wrapper);
    }

    @Override
    public void checkSupportCache(AdLoader wrapper) {
        // Loaders without cache support are logged and never reach the base check.
        if (!wrapper.isSupportCache()) {
            LogUtils.logi(logTag, logPrefix + wrapper + StringCipher.decode(""));
        } else {
            super.checkSupportCache(wrapper);
        }
    }

    @Override
    public void show2(Activity activity, int callbackIndex) {

    }
}
