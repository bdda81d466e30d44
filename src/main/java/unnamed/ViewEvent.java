package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view was attached to or detached from its window.
 */
public abstract class ViewEvent {

    /** The view the event happened on. */
    @NonNull
    public abstract View view();
}
