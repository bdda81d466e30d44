package unnamed;

import android.view.View;

/**
 * Sets up the custom top bar a time picker inflates in place of its own.
 */
public interface DecorListener {
    void customLayout(View view);
}
