package unnamed;

import android.view.View;

/**
 * 持有一个已构建的 View；销毁时释放所持有的内容。
 */
public interface ViewHolder {

    View getContainer();

    void destroy();
}
