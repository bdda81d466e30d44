package com.lorvaria.cleaner.module.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 启动页的权限说明（样式 3）："允许" 交给调用方，由调用方申请
 * 权限；"关闭" 只关闭弹窗。
 */
public class FirstStartPermissionStyle3Dialog extends Dialog {

    private final Function1<View, Unit> onAllow;

    public FirstStartPermissionStyle3Dialog(FragmentActivity activity, Function1<View, Unit> onAllow) {
        super(activity);
        this.onAllow = onAllow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_request);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_permission_message)).setText(R.string.permission_dialog_start_message);
        findViewById(R.id.tv_permission_allow).setOnClickListener(v -> {
            dismiss();
            onAllow.invoke(v);
        });
        findViewById(R.id.tv_permission_close).setOnClickListener(v -> dismiss());
    }
}
