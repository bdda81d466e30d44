package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Renders the result page's ad shown full screen when the user leaves, the same way as the clean pages' feed ads.
 */
public class ScreenAdView extends CustomAdRenderer {

    public ScreenAdView(Context context, ViewGroup container) {
        super(context, container);
    }
}
