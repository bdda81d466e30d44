package com.lorvaria.cleaner.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lorvaria.cleaner.R
import com.obraren.tool.utils.permission.PermissionGuideActivity

/**
 * 申请工具所需的存储权限，授权后继续。
 */
class PermissionUtils private constructor() {

    companion object {
        private val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        private val instance = PermissionUtils()

        @JvmStatic
        fun getInstance(): PermissionUtils = instance
    }

    fun requestPermission(activity: Activity, onGranted: () -> Unit) {
        val missing = STORAGE_PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        PermissionGuideActivity.start(activity, activity.getString(R.string.stroge_permission_tips),
            { result, _, _ ->
                if (result) {
                    onGranted()
                }
            }, *missing.toTypedArray())
    }
}
