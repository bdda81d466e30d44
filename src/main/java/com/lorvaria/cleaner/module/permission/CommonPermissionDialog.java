package com.lorvaria.cleaner.module.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.RuntimePermissionHelper;

/**
 * 说明应用为什么需要给定模式的权限；"允许" 向系统申请这些权限，
 * "关闭" 回复用户已拒绝。
 */
public class CommonPermissionDialog extends Dialog {

    private final FragmentActivity activity;
    private final RuntimePermissionHelper.PermissionCallback callback;
    private final int[] modes;

    public CommonPermissionDialog(FragmentActivity activity, RuntimePermissionHelper.PermissionCallback callback, int... modes) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.modes = modes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_request);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_permission_message)).setText(R.string.permission_dialog_common_message);
        findViewById(R.id.tv_permission_allow).setOnClickListener(v -> {
            dismiss();
            RuntimePermissionHelper.requestPermissions(activity, callback, modes);
        });
        findViewById(R.id.tv_permission_close).setOnClickListener(v -> {
            dismiss();
            callback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_REFUSED);
        });
    }
}
