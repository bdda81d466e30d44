package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * What a finished job shows before its result page (the result stage's feed ad).
 */
public interface ResultDisplay {

    interface Callback {
        /** The display is on screen. */
        void onShow();

        /** The user closed the display. */
        void onClose();

        /** The display is over (shown and closed, skipped or failed): the job may go on. */
        void onComplete();
    }

    /**
     * @param container the view the display goes into
     * @param from      the page the job was opened from
     */
    void show(Activity activity, View container, Callback callback, String from);
}
