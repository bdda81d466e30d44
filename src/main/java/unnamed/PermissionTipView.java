package unnamed;

import android.content.Context;
import android.graphics.Rect;

/**
 * A tip shown beside a permission's switch while the user turns it on.
 */
public interface PermissionTipView {

    /** Makes the tip's view; nothing when it is made already. */
    void createToast(Context context);

    /**
     * Shows the tip for a permission code just under the given area of the screen.
     */
    void showAt(Rect rect, int type);

    /** Hides the tip; it can be shown again. */
    void cancel();

    /** Hides the tip and drops its view. */
    void release();
}
