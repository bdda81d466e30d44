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
 * 账号注销中的提示页：继续使用（回到之前的操作）或退出应用
 */
public class LogoutHintActivity extends Activity {

    private static WeakReference<LogoutHintActivity> current;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注销退出前的处理：关闭还开着的提示页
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
