package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 监听一个子控件从容器里移除，移除时执行一次回调
 */
public final class ViewRemovalWatcher {

    private ViewRemovalWatcher() {
    }

    /**
     * 容器只有一个层级变化监听：这里会占用它，回调执行后放开
     */
    public static void attachRemoveListener(ViewGroup container, View child, Runnable onRemoved) {
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View added) {
            }

            @Override
            public void onChildViewRemoved(View parent, View removed) {
                if (removed == child) {
                    container.setOnHierarchyChangeListener(null);
                    onRemoved.run();
                }
            }
        });
    }
}
