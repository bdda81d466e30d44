package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 在结果下方渲染新结果页的信息流广告，方式与清理页的信息流广告相同。
 */
public class CustomAdStyleView extends CustomAdRenderer {

    public CustomAdStyleView(Context context, ViewGroup container) {
        super(context, container);
    }
}
