package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A page of the app manager that builds its own view and lets go of it when it is destroyed.
 */
public interface ApkPageView {

    View createView(LayoutInflater inflater, int layoutId);

    void destroy();
}
