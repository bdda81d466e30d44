/*
 * An AdLoader that reports its type as ERROR and does not load or show an ad of its own. Loading
 * records a failure statistic and then hands control to the next loader in the chain. Showing
 * hands straight on to the next one. It keeps the source's type and the position's platform for
 * that statistic. When the constructor gets no source, it substitutes a PlaceholderAdSource so
 * getSource still has something to return.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 用于处理展示不出来的异常广告
 *
 */
public class ErrorAdLoader extends AdLoader {

    public String sourceType;
    public String adPlatform;
    public AdSource fallbackSource;

    public ErrorAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String requestId) {
        super(context, source, positionConfigItem, adListener, adWorkParams, requestId);
        // A null source is tolerated here, but positionConfigItem on the next line must be
        // non-null or the constructor throws.
        sourceType = source == null ? "" : source.getSourceType();
        adPlatform = positionConfigItem.getAdPlatform();
        fallbackSource = source == null ? new PlaceholderAdSource() : source;
    }

    @Override
    public void doShow(Activity activity) {
        // Nothing is displayed here; the show request passes directly along the chain.
        showNext(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public AdSource getSource() {
        return fallbackSource;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(null, StringDecoder.decode("") + adType);

        // The failure record joins ad type, source type and platform between decoded separators.
        // Afterwards loadNext moves loading on, so this loader never ends the chain itself.
        loadFailStat(
                StringDecoder.decode("")
                        + adType
                        + StringDecoder.decode("")
                        + sourceType
                        + StringDecoder.decode("")
                        + adPlatform
                        + StringDecoder.decode(""));
        loadNext();

    }

}
