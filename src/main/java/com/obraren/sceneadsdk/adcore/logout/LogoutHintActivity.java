package com.obraren.sceneadsdk.adcore.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.R;

import java.lang.ref.WeakReference;

import unnamed.DeviceActivateManager;

/**
 * Hint page while the account is being deleted: keep using (back to the previous action) or quit the app
 */
public class LogoutHintActivity extends Activity {

    private static WeakReference<LogoutHintActivity> current;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Handling before quitting for the account deletion: close the hint pages still open
     */
    public static void logoutOperating(Activity activity) {
        LogoutHintActivity page = current == null ? null : current.get();
        if (page != null && page != activity && !page.isFinishing()) {
            page.finish();
        }
        current = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint);
        current = new WeakReference<>(this);
        findViewById(R.id.logout_hint_continue).setOnClickListener(v -> {
            DeviceActivateManager.getInstance().setLogoutStarted(false);
            DeviceActivateManager.getInstance().finishPending(true);
            finish();
        });
        findViewById(R.id.logout_hint_exit).setOnClickListener(v -> exit());
    }

    private void exit() {
        logoutOperating(this);
        DeviceActivateManager.getInstance().setLogoutStarted(false);
        DeviceActivateManager.getInstance().finishPending(false);
        ActivityUtils.finishAllActivities();
    }

    @Override
    public void onBackPressed() {
        exit();
    }
}
