package com.obraren.sceneadsdk.deviceActivate.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.R;

import unnamed.AttributionStore;
import unnamed.DeviceActivateManager;
import unnamed.StringDecoder;

/**
 * Service-stopped notice page: shows the notice the server sent; the only way out is to quit the app
 */
public class AppStopOperationActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_stop_operation);
        // The notice is saved by DeviceActivateManager
        AttributionStore store = new AttributionStore(this, StringDecoder.decode(""));
        String title = store.getString(StringDecoder.decode(""));
        String content = store.getString(StringDecoder.decode(""));
        TextView titleView = findViewById(R.id.app_stop_title);
        TextView contentView = findViewById(R.id.app_stop_content);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        findViewById(R.id.app_stop_exit).setOnClickListener(v -> exit());
    }

    private void exit() {
        DeviceActivateManager.getInstance().setLogoutStarted(false);
        ActivityUtils.finishAllActivities();
    }

    @Override
    public void onBackPressed() {
        exit();
    }
}
