package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 在结果页底部渲染广告，方式与清理页的信息流广告相同。
 */
public class BottomNativeAdView extends CustomAdRenderer {

    public BottomNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }
}
