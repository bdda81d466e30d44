/*
 * Handles a tap on the notification's flashlight control. When the intent's click-type extra
 * equals 1, it toggles the camera torch, updates the shared notification view to the new state,
 * re-checks permission, refreshes the notification and logs an analytics event. It always finishes
 * in onCreate without showing any content.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.EventTracker;
import unnamed.StringDecoder;
import unnamed.TorchControl;

public class NotificationTaskAffinityTransitionActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 is the fallback when the extra is absent, so an intent without it skips the torch
        // branch and the activity just finishes.
        int flashlightClickType = intent.getIntExtra(StringDecoder.decode(""), -1);
        if (flashlightClickType == 1) {
            NotificationViewNew notificationView = NewNotificationManager.getInstance().getNotificationView();
            // isReady() is treated as the current torch state: true turns the torch off and false
            // turns it on. The negated value passed to applyFlashlight below keeps the view in
            // step with the torch.
            if (notificationView.isReady()) {
                TorchControl.setTorch(false);
            } else {
                TorchControl.setTorch(true);
            }
            notificationView.applyFlashlight(!notificationView.isReady());
            NewNotificationManager.getInstance().checkPermissionAndRefresh();
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the redelivered intent to the Sensors Data push auto-tracker.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
