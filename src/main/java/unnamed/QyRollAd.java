/*
 * Adapts the SDK roll ad to the base ad-source adapter. loadAfterInit requests an ad with duration
 * value 300 for the position id and registers this object as the load listener. The SDK reports
 * back through onError or onRollAdLoad, and a loaded ad's view is stored for doShow to place in
 * the banner container. Clicks are forwarded to the ad listener and other playback events are
 * ignored. destroy releases the SDK ad before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRoll;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

@Deprecated
public final class QyRollAd extends BaseAdSourceAdapter implements IQYNative.RollAdListener {
    private IQyRoll rollAd;
    private View adView;

    public QyRollAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String platformPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, platformPositionId);
    }

    @Override
    public void destroy() {
        if (rollAd != null) {
            rollAd.destroy();
            // Nulling the field makes a second destroy call skip the SDK destroy.
            rollAd = null;
        }
        super.destroy();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        QyAdSlot adSlot = QyAdSlot.newQyRollAdSlot()
                .adDuration(300)
                .codeId(portionId)
                .build();
        QySdk.getAdClient().createAdNative(context).loadRollAd(adSlot, this);
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + code);
        // Failure is reported upward with the SDK code and no message.
        loadFailed(code, null);
    }

    @Override
    public void onRollAdLoad(IQyRoll iQyRoll) {
        if (iQyRoll == null) {
            // A null ad is treated as a failed load with code -1.
            onError(-1);
            return;
        }

        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        rollAd = iQyRoll;

        rollAd.setRollInteractionListener(new IQyRoll.IRollAdInteractionListener() {

            @Override
            public void onAdStart(int i) {

            }

            @Override
            public void onAdComplete(int i) {

            }

            @Override
            public void onAdError(int i) {

            }

            @Override
            public void onAllComplete() {

            }

            @Override
            public void onAdSkipped() {

            }

            @Override
            public void onAdClick(int i, String s) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

        // The view is stored before onAdLoaded fires, so a show triggered by that callback already
        // has something to add.
        adView = rollAd.getRollView();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // The getParent check stops the view from being added twice, since Android rejects adding
        // a child that already has a parent; missing params or container skip showing silently.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(adView);
        }
    }
}
