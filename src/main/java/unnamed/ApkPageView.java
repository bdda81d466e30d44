package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 应用管理中自己构建视图、并在销毁时释放视图的页面。
 */
public interface ApkPageView {

    View createView(LayoutInflater inflater, int layoutId);

    void destroy();
}
