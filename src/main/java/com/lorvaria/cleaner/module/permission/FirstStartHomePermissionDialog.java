package com.lorvaria.cleaner.module.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.RuntimePermissionHelper;

/**
 * 首次启动时首页的权限弹窗："允许" 申请应用的全部权限，
 * "关闭" 回复用户已拒绝。
 */
public class FirstStartHomePermissionDialog extends Dialog {

    private final FragmentActivity activity;
    private final RuntimePermissionHelper.PermissionCallback callback;

    public FirstStartHomePermissionDialog(FragmentActivity activity, RuntimePermissionHelper.PermissionCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_request);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_permission_message)).setText(R.string.permission_dialog_home_message);
        findViewById(R.id.tv_permission_allow).setOnClickListener(v -> {
            dismiss();
            RuntimePermissionHelper.requestAllPermissions(activity, callback);
        });
        findViewById(R.id.tv_permission_close).setOnClickListener(v -> {
            dismiss();
            callback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_REFUSED);
        });
    }
}
