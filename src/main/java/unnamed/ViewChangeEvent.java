package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A child view was added to or removed from a view group.
 */
public abstract class ViewChangeEvent {

    /** The view group. */
    @NonNull
    public abstract ViewGroup view();

    /** The child that was added or removed. */
    @NonNull
    public abstract View child();
}
