package unnamed;

import android.content.Context;
import android.graphics.Rect;

/**
 * 用户开启权限开关时显示在开关旁边的提示。
 */
public interface PermissionTipView {

    /** 创建提示的 View；已创建时不做任何事。 */
    void createToast(Context context);

    /**
     * 在屏幕上给定区域的正下方显示某个权限码的提示。
     */
    void showAt(Rect rect, int type);

    /** 隐藏提示；之后可以再次显示。 */
    void cancel();

    /** 隐藏提示并丢弃其 View。 */
    void release();
}
