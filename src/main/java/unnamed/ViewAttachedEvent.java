/*
 * An immutable event holding the View it refers to, with equals and hashCode based only on that
 * view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view attached event on a {@link View}.
 */
public final class ViewAttachedEvent extends ViewEvent {
    private final View view;

    /**
     * Null is rejected here so that equals, hashCode and toString can use the view without checks.
     */
    public ViewAttachedEvent(View view) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
    }

    @Override
    @NonNull
    public View view() {
        return this.view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ViewEvent with an equal view counts as equal, not only instances of this class.
        if (o instanceof ViewEvent) {
            ViewEvent that = (ViewEvent) o;
            return this.view.equals(that.view());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on the view's hash, which keeps it consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ViewAttachAttachedEvent{"
                + "view=" + view
                + "}";
    }
}
