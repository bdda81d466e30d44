package unnamed;

import android.app.Application;

/**
 * The games SDK's usage reports: started with the application; reports go through {@link GameSdk}'s listeners.
 */
public class InfocReporter {
    private static Application application;

    public static void init(Application application) {
        InfocReporter.application = application;
    }
}
