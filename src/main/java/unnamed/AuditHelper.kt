package unnamed

import android.app.NotificationManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * 应用运行在审核模式时，清除应用在页面之外显示的内容（通知栏）。
 */
object AuditHelper {
    fun clear() {
        val manager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancelAll()
    }
}
