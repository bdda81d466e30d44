// Stand-in for the settings library's per-day counter: only the constructor is used here.
package net.settings;

import android.content.Context;

public class DailyCounter {

    private final Context context;
    private final String key;

    public DailyCounter(Context context, String key) {
        this.context = context == null ? null : context.getApplicationContext();
        this.key = key;
    }
}
