/*
 * Picks the ad loader for one ad slot from its source and position config. The source type must
 * exactly match one decoded name, or no loader is built. The position's ad type then selects one
 * of sixteen loader classes, and each one gets the same six arguments unchanged. Anything else
 * returns null: a null or other source, a null config, or an ad type with no case.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告加载工厂
 *
 */
public class AdLoaderFactory {
    /**
     * Create AdLoader by source type and ad type
     */
    public static AdLoader create(Context context, AdSource info, PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adPositionId) {
        // Flag value for the one source type this factory handles; the flag stays -1 for every
        // other source.
        final int RESOURCE_TYPE_SUPPORTED = 0;

        // Starts empty, so the comparison below is not made on a null reference when info is null.
        String resourceType = "";
        if(info != null){
            resourceType = info.getSourceType();
        }
        // -1 matches no case in the inner switch, so a null config ends at the default branch and
        // the method returns null.
        int mAdPositionType = -1;
        if(positionConfigItem != null){
            mAdPositionType = positionConfigItem.getAdType();
        }
        int resourceTypeFlag = -1;
        // Only an exact, case-sensitive match sets the flag. Any other source type leaves it at
        // -1, the outer switch has no case for that, and control drops to return null.
        if (resourceType.equals(StringDecoder.decode("dGd6"))) {
            resourceTypeFlag = RESOURCE_TYPE_SUPPORTED;
        }
        switch (resourceTypeFlag){
            case   RESOURCE_TYPE_SUPPORTED:
                // Example: with a matching source, getAdType() returning 12 builds AdType12Loader.
                // Returning 3 or 9 hits no case, reaches default and then break, and the method
                // returns null.
                switch (mAdPositionType){
                    case 1:
                        return new AdType1Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 2:
                        return new AdType2Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 4:
                        return new AdType4Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 5:
                        return new AdType5Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 6:
                        return new AdType6Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 7:
                        return new AdType7Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 8:
                        return new AdType8Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 12:
                        return new AdType12Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 15:
                        return new AdType15Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 16:
                        return new AdType16Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 17:
                        return new AdType17Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 20:
                        return new AdType20Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 21:
                        return new AdType21Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 23:
                        return new AdType23Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 25:
                        return new AdType25Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    case 26:
                        return new AdType26Loader(context, info,
                                positionConfigItem, adWorkerListener, adWorkerParams, adPositionId);
                    default:
                }
                // Leaves the outer switch so that ad types with no case reach the shared null
                // return instead of falling through.
                break;

        }
        // Callers get null both for an unsupported source and for an unlisted ad type, and must
        // check for it before loading.
        return null;
    }

}
