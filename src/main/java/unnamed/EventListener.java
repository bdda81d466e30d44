/*
 * Listener contract for events, progress reports carrying a kB count, extras bundles and status
 * changes.
 */
package unnamed;

import android.os.Bundle;

public interface EventListener {

   void onEvent(int eventType, Object extra);

   void onProgress(int kB, int progress, Object extra);

   void onExtras(int code, Bundle extra);

   void onStatusChanged(int type, int status);
}
