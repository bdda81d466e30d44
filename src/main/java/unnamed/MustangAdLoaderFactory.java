package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class MustangAdLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String key) {
        AdLoader adLoader = null;
        String platform = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (platform.equals(StringDecoder.decode(""))) {
            switch (adType) {
                case 1:
                    adLoader = new AdType1Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, key);
                    break;
                case 2:
                    adLoader = new AdType2Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, key);
                    break;
                case 3:
                    adLoader = new AdType3Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, key);
                    break;
                case 4:
                    adLoader = new AdType4Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, key);
                    break;
                case 5:
                    adLoader = new AdType5Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, key);
                    break;
                case 6:
                    adLoader = new AdType6Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, key);
                    break;
                default:
                    break;
            }
        }
        return adLoader;
    }
}
