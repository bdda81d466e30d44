package unnamed;

import android.view.View;

/**
 * Holds a built view; lets go of what it holds when destroyed.
 */
public interface ViewHolder {

    View getContainer();

    void destroy();
}
