package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Renders the new result page's ad at the bottom, the same way as the clean pages' feed ads.
 */
public class BottomAdStyleView extends CustomAdRenderer {

    public BottomAdStyleView(Context context, ViewGroup container) {
        super(context, container);
    }
}
