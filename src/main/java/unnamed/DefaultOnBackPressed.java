package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.lorvaria.cleaner.R;

/**
 * Back on the home screen: a first press asks for a second one, a second press within two seconds
 * lets the back through.
 */
public class DefaultOnBackPressed implements BackPressHandler {

    private static final long EXIT_INTERVAL_MS = 2000;

    private final Activity activity;
    private long lastPressTime;

    public DefaultOnBackPressed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBackPressed(Callback callback) {
        long now = System.currentTimeMillis();
        if (now - lastPressTime <= EXIT_INTERVAL_MS) {
            lastPressTime = 0;
            callback.onBackPressed();
            return;
        }
        lastPressTime = now;
        Toast.makeText(activity, R.string.home_press_back_again_to_exit, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void destroy() {
        lastPressTime = 0;
    }
}
