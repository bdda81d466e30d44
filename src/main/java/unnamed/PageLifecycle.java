/*
 * Callbacks through which a page receives resume, pause, destroy and activity-result events.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface PageLifecycle {
    void resume();

    void pause();

    void destroy();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
