package unnamed;

import android.view.View;

/**
 * 设置时间选择器代替其自带顶栏而加载的自定义顶栏。
 */
public interface DecorListener {
    void customLayout(View view);
}
