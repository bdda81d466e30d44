/*
 * Adapts a native ad to the shared app-info shape, copying its title, package name and icon url
 * when the ad is non-null.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class NativeAdItem extends BaseAppInfo<NativeAd<?>> {

    private String sourceType;

    public NativeAdItem(NativeAd<?> object) {
        super(object);
        if (object != null) {
            appName = object.getTitle();
            packageName = object.getPackageName();
            appIcon = object.getIconUrl();
            sourceType = object.getSourceType();
        }
    }

    /**
     * Returns the ad's source type in the version slot, or null when the item was built from a
     * null ad.
     */
    @Override
    public String getAppVersion() {
        return sourceType;
    }
}
