package com.melmetor

import android.content.Context

/**
 * The context a bring-to-front callback runs with.
 */
class ContextLike(val context: Context)
