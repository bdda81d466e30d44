package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 应用管家-单个安装包对话框：显示安装包信息，可安装、删除或取消
 */
public class CleanApkDialog extends BaseDialog {
    private AppInfo appInfo;
    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;
    private TextView okButton;
    private TextView cancelButton;
    private TextView deleteButton;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener deleteListener;

    public CleanApkDialog(Context context) {
        super(context);
    }

    private void initViews() {
        nameView = (TextView) findViewById(R.id.clean_apk_name);
        versionView = (TextView) findViewById(R.id.clean_apk_version);
        sizeView = (TextView) findViewById(R.id.clean_apk_size);
        okButton = (TextView) findViewById(R.id.button_ok);
        cancelButton = (TextView) findViewById(R.id.button_cancel);
        deleteButton = (TextView) findViewById(R.id.button_delete);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
        deleteButton.setOnClickListener(deleteListener);
    }

    private void updateInfo() {
        if (appInfo == null || nameView == null) {
            return;
        }
        Context context = getContext();
        nameView.setText(appInfo.getName() != null ? appInfo.getName() : appInfo.getLabel());
        String versionName = appInfo.getVersionName();
        versionView.setText(context.getString(R.string.clean_apk_dialog_version_format,
                versionName != null ? versionName : ""));
        sizeView.setText(context.getString(R.string.clean_apk_dialog_size_format, SizeFormatter.format(appInfo.getSize())));
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        updateInfo();
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        if (okButton != null) okButton.setOnClickListener(okListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        if (cancelButton != null) cancelButton.setOnClickListener(cancelListener);
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
        if (deleteButton != null) deleteButton.setOnClickListener(deleteListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_clean_apk_dialog);
        initViews();
        setupWindow();
        updateInfo();
    }
}
