package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Renders the result page's feed ad, under the result, the same way as the clean pages' feed ads.
 */
public class ResultNativeAdView extends CustomAdRenderer {

    public ResultNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }
}
