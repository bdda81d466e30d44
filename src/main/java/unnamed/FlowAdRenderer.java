package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Renders a feed ad in a boost page's container, the same way as the clean pages' ads.
 */
public class FlowAdRenderer extends CustomAdRenderer {

    public FlowAdRenderer(Context context, ViewGroup container) {
        super(context, container);
    }
}
