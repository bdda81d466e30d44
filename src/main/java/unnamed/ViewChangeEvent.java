package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 向 ViewGroup 添加或从中移除了一个子 View。
 */
public abstract class ViewChangeEvent {

    /** 该 ViewGroup。 */
    @NonNull
    public abstract ViewGroup view();

    /** 被添加或移除的子 View。 */
    @NonNull
    public abstract View child();
}
