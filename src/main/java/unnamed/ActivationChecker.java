package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 查询本次安装的归因：是否自然量（没有归因到推广渠道的都按自然量）
 */
public final class ActivationChecker {

    /**
     * 归因结果
     */
    public interface Callback {
        /**
         * @param nature 是否自然量
         */
        void call(boolean nature);
    }

    private ActivationChecker() {
    }

    public static void check(final Callback callback) {
        SceneAdSdk.prejudgeNatureChannel(data -> callback.call(data == null
                || TextUtils.isEmpty(data.activityChannel) || data.isNatureChannel));
    }
}
