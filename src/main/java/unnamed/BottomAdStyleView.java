package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 在新结果页底部渲染广告，方式与清理页的信息流广告相同。
 */
public class BottomAdStyleView extends CustomAdRenderer {

    public BottomAdStyleView(Context context, ViewGroup container) {
        super(context, container);
    }
}
