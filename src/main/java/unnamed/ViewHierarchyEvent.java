package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 向 ViewGroup 添加了一个子 View。
 */
public final class ViewHierarchyEvent extends ViewChangeEvent {

    private final ViewGroup view;
    private final View child;

    private ViewHierarchyEvent(ViewGroup view, View child) {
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
    public static ViewHierarchyEvent create(@NonNull ViewGroup view, @NonNull View child) {
        return new ViewHierarchyEvent(view, child);
    }

    @NonNull
    @Override
    public ViewGroup view() {
        return view;
    }

    @NonNull
    @Override
    public View child() {
        return child;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ViewHierarchyEvent) {
            ViewHierarchyEvent that = (ViewHierarchyEvent) o;
            return view.equals(that.view) && child.equals(that.child);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (view.hashCode() * 1000003) ^ child.hashCode();
    }

    @Override
    public String toString() {
        return "ViewGroupHierarchyChildViewAddEvent{view=" + view + ", child=" + child + "}";
    }
}
