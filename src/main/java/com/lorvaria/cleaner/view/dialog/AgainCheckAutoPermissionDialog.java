/*
 * A dialog that cannot be cancelled. It lists the permission items from PermissionListProvider and
 * shows in its title how many of them the adapter reports as not fixed, in large yellow digits.
 * The fix button closes the dialog without animation and then runs the caller's Runnable. The
 * close button only closes the dialog.
 */
package com.lorvaria.cleaner.view.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.adapter.AgainCheckAutoPermissionAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.PermissionListProvider;
import unnamed.StringDecoder;

public class AgainCheckAutoPermissionDialog extends AnimationDialog {

    /**
     * The fix action is run only when the fix button is tapped. It must be non-null, or onFixClick
     * throws.
     */
    private Runnable runnable;

    public AgainCheckAutoPermissionDialog(@NonNull Context context, Runnable runnable) {
        super(context);
        this.runnable = runnable;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_again_check_auto_permission;
    }

    @Override
    public void init() {
        // Back and outside taps do not close the dialog, so only the two buttons can close it.
        setCancelable(false);

        findViewById(R.id.tv_to_fix).setOnClickListener(this::onFixClick);
        findViewById(com.x.s.ig.R.id.iv_close).setOnClickListener(this::onCloseClick);

        TextView tvTitle = findViewById(com.x.s.ig.R.id.tv_title);
        RecyclerView rlContent = findViewById(R.id.rl_content);
        AgainCheckAutoPermissionAdapter adapter = new AgainCheckAutoPermissionAdapter();

        rlContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rlContent.setAdapter(adapter);
        adapter.setNewData(PermissionListProvider.getPermissionItems());

        // The title is built in a later UI-thread task, after setNewData has been called, so
        // getNoFixNum counts the new list.
        rlContent.post(() -> {
            SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("")).create();
            // The count is set at 32 dp in opaque yellow (ARGB 0xFFFFFF00) and placed between two
            // decoded text pieces.
            SpannableStringBuilder count = SpanUtils.with(null)
                    .append(String.valueOf(adapter.getNoFixNum())).setFontSize(SizeUtils.dp2px(32)).setForegroundColor(0XFFFFFF00)
                    .create();
            builder.append(count).append(StringDecoder.decode(""));
            tvTitle.setText(builder);
        });
    }

    @SensorsDataInstrumented
    private void onFixClick(View view) {
        // The dialog is dismissed first, without animation, and only then does the callback run.
        dismissNoAnimation();
        runnable.run();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void show(Context context, Runnable runnable) {
        // Shortcut that builds and shows the dialog in one call.
        new AgainCheckAutoPermissionDialog(context, runnable).show();
    }

}
