package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 渲染用户离开结果页时全屏展示的广告，方式与清理页面的信息流广告相同。
 */
public class ScreenAdView extends CustomAdRenderer {

    public ScreenAdView(Context context, ViewGroup container) {
        super(context, container);
    }
}
