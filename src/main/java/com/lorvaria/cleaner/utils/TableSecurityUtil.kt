package com.lorvaria.cleaner.utils

import android.content.Context
import unnamed.AppGlobals

/**
 * Whether the home screen is being entered for the first time on this install.
 */
object TableSecurityUtil {

    private const val PREFS_NAME = "table_security"
    private const val KEY_INTO = "home_into"

    private fun prefs() = AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isFirstInto(): Boolean = !prefs().getBoolean(KEY_INTO, false)

    fun markInto() {
        prefs().edit().putBoolean(KEY_INTO, true).apply()
    }
}
