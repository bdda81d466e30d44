/*
 * Minimal AdSource identified only by the type string given at construction. It reports no caching
 * and no video ads for any type, and its init does nothing.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

public class SimpleAdSource extends AdSource {

    private String sourceType;

    public SimpleAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public boolean canCache(int type) {
        return false;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

    }

    @Override
    public boolean isVideoAd(int type) {
        return false;
    }
}
