/*
 * Contract for ad components: attach to a Context, then show, hide and release.
 */
package unnamed;

import android.content.Context;

public interface AdLifecycleCallback {

    void attach(Context context);

    void show();

    void hide();

    void release();
}
