package com.obraren.tool.utils.permission;

import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.RoutePaths;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 说明应用为什么需要权限，申请权限，并把结果交给调用方。
 */
@Route(path = RoutePaths.permissionGuideRoute)
public class PermissionGuideActivity extends AppCompatActivity {

    public interface PermissionCallback {
        void onResult(boolean result, List<String> successPermission, List<String> failPermission);
    }

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    private static PermissionCallback pendingCallback;

    private PermissionCallback callback;

    public static void start(Activity activity, String tips, PermissionCallback callback, String... permissions) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = savedInstanceState != null
                ? (PermissionCallback) getLastCustomNonConfigurationInstance() : pendingCallback;
        pendingCallback = null;

        TextView tipsView = new TextView(this);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tipsView);

        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            deliver(true, new ArrayList<String>(), new ArrayList<String>());
            return;
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            denied.addAll(Arrays.asList(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)));
        }
        deliver(denied.isEmpty(), granted, denied);
    }

    private void deliver(boolean result, List<String> granted, List<String> denied) {
        PermissionCallback cb = callback;
        callback = null;
        finish();
        if (cb != null) {
            cb.onResult(result, granted, denied);
        }
    }
}
