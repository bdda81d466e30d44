package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 在加速页的容器中渲染信息流广告，方式与清理页的广告相同。
 */
public class FlowAdRenderer extends CustomAdRenderer {

    public FlowAdRenderer(Context context, ViewGroup container) {
        super(context, container);
    }
}
