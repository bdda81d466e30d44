package com.obraren.content.module;

import android.content.Context;

/**
 * What the Baidu feed module needs from the app.
 */
public interface IBaiduModule {
    /** The application's context. */
    Context getApplicationContent();
}
