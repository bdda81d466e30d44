package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 任务完成后在结果页之前展示的内容（结果阶段的信息流广告）。
 */
public interface ResultDisplay {

    interface Callback {
        /** 展示内容已显示在屏幕上。 */
        void onShow();

        /** 用户关闭了展示内容。 */
        void onClose();

        /** 展示已结束（显示后关闭、跳过或失败）：任务可以继续。 */
        void onComplete();
    }

    /**
     * @param container 放入展示内容的 View
     * @param from      打开该任务的页面
     */
    void show(Activity activity, View container, Callback callback, String from);
}
