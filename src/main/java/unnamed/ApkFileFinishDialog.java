/*
 * Sums the sizes of a list of app entries and shows the total as a highlighted tip in a dialog
 * with a done button. The tip needs two things: the list from setApkInfos, and the views that
 * onCreate looks up. Both setApkInfos and onCreate call updateSizeTips, and only the call that
 * comes second fills the tip. The done listener can also be set before or after the views exist.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;

/**
 * 应用管家-安装包清理对话框
 *
 */
public class ApkFileFinishDialog extends BaseDialog {
    private ArrayList<AppInfo> apkInfos;
    private TextView apkTipsView;
    private TextView saveTipsView;
    private TextView doneButton;
    private View.OnClickListener doneClickListener;

    /**
     * Becomes true only in onCreate after the content view is set, so updateSizeTips never touches
     * saveTipsView before findViewById has run.
     */
    private boolean hasCleaned;

    public ApkFileFinishDialog(Context context) {
        super(context);
    }

    private void initViews() {
        getContext().getApplicationContext();
        apkTipsView = (TextView) findViewById(R.id.clean_apk_tips);
        saveTipsView = (TextView) findViewById(R.id.clean_save_tips);
        doneButton = (TextView) findViewById(R.id.button_done);
        // doneClickListener may still be null here; setDoneClickListener assigns it again once
        // doneButton exists.
        doneButton.setOnClickListener(doneClickListener);
    }

    private void updateSizeTips() {
        // Returns early until both the list is set and onCreate has run.
        if (apkInfos == null || !hasCleaned) return;

        Context context = getContext().getApplicationContext();

        long totalSize = 0;
        for (AppInfo apkInfo : apkInfos) {
            totalSize += apkInfo.getSize();
        }
        // Element [0] is the part that gets highlighted and element [1] follows it in the format
        // string.
        String[] size = SizeFormatter.formatSize(totalSize);

        String allUsedConfig = String.format(context.getString(R.string.app_manage_apkfile_finish_dialog_clean_size_tips_format), size[0], size[1]);
        // indexOf finds the first occurrence of the number text, so the span covers that first
        // match in the formatted string.
        int highLightStart = allUsedConfig.indexOf(size[0]);
        SpannableString spannableString = new SpannableString(allUsedConfig);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), highLightStart, highLightStart + size[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes 48 a size in density-independent pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(48, true), highLightStart, highLightStart + size[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        saveTipsView.setText(spannableString);
    }

    public void setApkInfos(ArrayList<AppInfo> apkInfos) {
        this.apkInfos = apkInfos;
        // Does nothing visible if the dialog has not been created yet; onCreate repeats the
        // update.
        updateSizeTips();
    }

    public void setDoneClickListener(View.OnClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
        if (doneButton != null) doneButton.setOnClickListener(doneClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_apkfile_finish_dialog);

        hasCleaned = true;
        initViews();
        setupWindow();
        updateSizeTips();
    }
}
