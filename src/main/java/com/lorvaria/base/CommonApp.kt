package com.lorvaria.base

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * 保存 base 模块的应用上下文（在 attachBaseContext 中设置，onCreate 时换成
 * application）以及设备最近一次已知的位置。
 */
class CommonApp private constructor() {

    private var context: Context? = null

    fun attach(base: Context?) {
        if (base != null && context == null) {
            context = base
        }
    }

    fun init(application: Application) {
        context = application
    }

    fun getContext(): Context {
        return context ?: Utils.getApp()
    }

    /**
     * 已启用的定位提供者中最新的最近已知位置；没有定位权限时为 null。
     */
    fun getLocation(): Location? {
        val ctx = getContext()
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            var best: Location? = null
            for (provider in manager.getProviders(true)) {
                val location = manager.getLastKnownLocation(provider) ?: continue
                if (best == null || location.time > best.time) {
                    best = location
                }
            }
            best
        } catch (e: SecurityException) {
            null
        }
    }

    companion object {
        private val INSTANCE = CommonApp()

        @JvmStatic
        fun getInstance(): CommonApp {
            return INSTANCE
        }
    }
}
