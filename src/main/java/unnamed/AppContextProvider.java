/*
 * Contract for supplying the app's Application and its context once init has been called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppContextProvider {
    Context getApplicationContext();

    Application getApplication();

    void init(Application app);
}
