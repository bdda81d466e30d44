package com.lorvaria.base.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * 清理相关的本地存储
 */
class CleanerSpUtil {
    companion object {
        private const val PREFS_NAME = "cleaner_sp"
        private const val KEY_LAUNCH_COUNT = "launch_count"
        private const val KEY_LAST_LAUNCH_TIME = "last_launch_time"

        /**
         * 记录一次启动：启动次数加一并保存启动时间
         */
        @JvmStatic
        fun onLaunch() {
            val prefs = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit()
                .putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1)
                .putLong(KEY_LAST_LAUNCH_TIME, System.currentTimeMillis())
                .apply()
        }
    }
}
