package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * {@link AttachedViewEvent} 的值类：离开 ViewGroup 的子 View。
 */
final class ViewChangeEventImpl extends AttachedViewEvent {

    private final ViewGroup view;
    private final View child;

    ViewChangeEventImpl(ViewGroup view, View child) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        if (child == null) {
            throw new NullPointerException("Null child");
        }
        this.view = view;
        this.child = child;
    }

    @NonNull
    public ViewGroup view() {
        return view;
    }

    @NonNull
    public View child() {
        return child;
    }

    @Override
    public String toString() {
        return "AttachedViewEvent{view=" + view + ", child=" + child + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ViewChangeEventImpl) {
            ViewChangeEventImpl that = (ViewChangeEventImpl) o;
            return view.equals(that.view) && child.equals(that.child);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (view.hashCode() * 1000003) ^ child.hashCode();
    }
}
