package com.lorvaria.cleaner.module.home.appmanager.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;

import unnamed.AppInfo;
import unnamed.BaseDialog;
import unnamed.SizeFormatter;

/**
 * 应用管家-安装包清理确认对话框：删除前显示要删除的安装包个数和大小
 */
public class CleanAPKConfirmDialog extends BaseDialog {
    private ArrayList<AppInfo> apkInfos;
    private TextView tipsView;
    private TextView okButton;
    private TextView cancelButton;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public CleanAPKConfirmDialog(Context context) {
        super(context);
    }

    private void initViews() {
        tipsView = (TextView) findViewById(R.id.clean_apk_confirm_tips);
        okButton = (TextView) findViewById(R.id.button_ok);
        cancelButton = (TextView) findViewById(R.id.button_cancel);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
    }

    private void updateTips() {
        if (apkInfos == null || tipsView == null) {
            return;
        }
        long totalSize = 0;
        for (AppInfo apkInfo : apkInfos) {
            totalSize += apkInfo.getSize();
        }
        tipsView.setText(getContext().getString(R.string.clean_apk_confirm_tips_format, apkInfos.size(),
                SizeFormatter.format(totalSize)));
    }

    public void setApkInfos(ArrayList<AppInfo> apkInfos) {
        this.apkInfos = apkInfos;
        updateTips();
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        if (okButton != null) okButton.setOnClickListener(okListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        if (cancelButton != null) cancelButton.setOnClickListener(cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_clean_apk_confirm_dialog);
        initViews();
        setupWindow();
        updateTips();
    }
}
