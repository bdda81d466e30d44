package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View 发生了滚动。
 */
public abstract class ScrollEvent {

    @NonNull
    public static ScrollEvent create(@NonNull View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        return new ViewScrollEvent(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @NonNull
    public abstract View view();

    public abstract int scrollX();

    public abstract int scrollY();

    public abstract int oldScrollX();

    public abstract int oldScrollY();
}
