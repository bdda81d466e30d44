package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Renders the result page's ad at the bottom, the same way as the clean pages' feed ads.
 */
public class BottomNativeAdView extends CustomAdRenderer {

    public BottomNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }
}
