/*
 * Chooses the AdLoader for one ad position from the source type and the configured ad type. All
 * loaders take the same six arguments, and null is returned whenever the pair has no matching
 * loader, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader11;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader7;

public class GdtAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem configItem,
                                        IAdListener adListener, AdWorkerParams adWorkParams, String adId) {

        // A null source or config item is replaced by a default, an empty type or -1, rather than
        // dereferenced.
        String source = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        // Only a source whose type equals the decoded constant gets a loader; every other source
        // yields null.
        if (source.equals(StringDecoder.decode("cHBk"))) {
            // Supported ad types are 3 and 6 through 13, each mapped to its own loader class; 4, 5
            // and any other value fall to default.
            switch (adType) {
                case 3:
                    return new TypeThreeAdLoader(context, adSource, configItem, adListener, adWorkParams, adId);
                case 6:
                    return new TypeSixAdLoader(context, adSource, configItem, adListener, adWorkParams, adId);
                case 7:
                    return new GdtLoader7(context, adSource, configItem, adListener, adWorkParams, adId);
                case 8:
                    return new TypeEightAdLoader(context, adSource, configItem, adListener, adWorkParams, adId);
                case 9:
                    return new TypeNineAdLoader(context, adSource, configItem, adListener, adWorkParams, adId);
                case 10:
                    return new TypeTenAdLoader(context, adSource, configItem, adListener, adWorkParams, adId);
                case 11:
                    return new GdtLoader11(context, adSource, configItem, adListener, adWorkParams, adId);
                case 12:
                    return new TypeTwelveAdLoader(context, adSource, configItem, adListener, adWorkParams, adId);
                case 13:
                    return new TypeThirteenAdLoader(context, adSource, configItem, adListener, adWorkParams, adId);
                default:
                    return null;
            }
        }
        return null;
    }
}
