// Stand-in for the accessibility library's screen / home-key receiver; the library's reaction is not rebuilt.
package com.imusic.ringshow.accessibilitysuper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AccessibilityHomeKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
