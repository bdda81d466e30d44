package unnamed

import android.app.NotificationManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Clears what the app put up outside its pages (the notification bar) when it runs in audit mode.
 */
object AuditHelper {
    fun clear() {
        val manager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancelAll()
    }
}
