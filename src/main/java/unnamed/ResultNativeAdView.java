package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 渲染结果页中显示在结果下方的信息流广告，方式与清理页面的信息流广告相同。
 */
public class ResultNativeAdView extends CustomAdRenderer {

    public ResultNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }
}
