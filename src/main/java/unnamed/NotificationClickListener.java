package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * 前台通知的点击回调
 */
public interface NotificationClickListener {
    void onClick(Context context, Intent intent);
}
