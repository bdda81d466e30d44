package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Renders the new result page's feed ad, under the result, the same way as the clean pages' feed ads.
 */
public class CustomAdStyleView extends CustomAdRenderer {

    public CustomAdStyleView(Context context, ViewGroup container) {
        super(context, container);
    }
}
