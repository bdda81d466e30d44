/*
 * Declares a chained handler that tries to launch a URL and holds a reference to its successor.
 */
package unnamed;

import android.content.Context;

public interface LaunchHandler {
    boolean doLaunch(Context context, String url);

    LaunchHandler getNextLaunchHandle();
    void setNextLaunchHandle(LaunchHandler launchHandle);
}
