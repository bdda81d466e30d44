/*
 * Lazily creates one CardAdLoader and uses it to preload or show card ads, gated by the
 * loading_cardad_switch preference, which defaults to true. The first showAd without a preloaded
 * loader creates one and calls loadAndShow; once a loader exists, showAd only calls show and
 * returns its result. loadAd creates the loader if needed and starts a preload.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

public class AdManager {
    private static AdManager instance;
    private CardAdLoader cardAdLoader;

    private AdManager() {
    }

    public static AdManager getInstance() {
        // The second check inside the lock stops a caller that waited on it from creating another
        // instance.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 展示广告
     *
     * @param container 广告容器
     */
    public boolean showAd(ViewGroup container, String tag, String positionId) {
        boolean countDownTime = (boolean) PreferenceHelper.get("", "loading_cardad_switch", true);
        // When the switch reads false nothing is shown and false is returned.
        if (!countDownTime) {
            Log.i("gamesdk_ttNativeAdM", "showAd countDownTime: " + countDownTime);
            return false;
        }
        // Without an existing loader, a missing unit ID returns false; otherwise true is returned
        // right after loadAndShow starts, before the ad is known to display.
        if (cardAdLoader == null) {
            String unitId = AdUnitIdProvider.getUnitId();
            if (TextUtils.isEmpty(unitId)) {
                return false;
            }
            cardAdLoader = new CardAdLoader(unitId);
            cardAdLoader.loadAndShow(container, tag, positionId);
            return true;
        }
        if (cardAdLoader != null) {
            // With a loader already created, the result is whatever its show reports.
            boolean result = cardAdLoader.show(container, tag, positionId);
            if (result) {
                return true;
            }
        }

        return false;
    }

    public void destroyAd() {
        if (cardAdLoader != null) {
            cardAdLoader.destroy();
        }
    }

    /**
     * 提前预加载广告数据，等界面需要时可以快速渲染
     */
    public void loadAd() {
        boolean countDownTime = (boolean) PreferenceHelper.get("", "loading_cardad_switch", true);
        if (!countDownTime) {
            Log.i("gamesdk_ttNativeAdM", "loadAd countDownTime: " + countDownTime);
            return;
        }
        // The unit ID is checked on every preload, even when a loader already exists, though it is
        // only used when creating one.
        String unitId = AdUnitIdProvider.getUnitId();
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        if (cardAdLoader == null) {
            cardAdLoader = new CardAdLoader(unitId);
        }
        cardAdLoader.load();
    }
}
