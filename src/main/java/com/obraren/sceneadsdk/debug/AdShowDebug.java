package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 广告调试：输入广告位，加载成功后展示（信息流、banner 展示在对话框里）
 */
public class AdShowDebug {
    private final Activity activity;
    private AdWorker adWorker;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText positionInput = new EditText(activity);
        positionInput.setHint(R.string.ad_show_debug_position_hint);
        positionInput.setSingleLine(true);
        Button loadButton = new Button(activity);
        loadButton.setText(R.string.ad_show_debug_load);
        FrameLayout adContainer = new FrameLayout(activity);
        content.addView(positionInput);
        content.addView(loadButton);
        content.addView(adContainer);

        loadButton.setOnClickListener(v -> {
            String position = positionInput.getText().toString().trim();
            if (TextUtils.isEmpty(position)) {
                Toast.makeText(activity, R.string.ad_show_debug_position_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            adContainer.removeAllViews();
            loadAd(position, adContainer);
        });

        new AlertDialog.Builder(activity)
                .setTitle(R.string.ad_show_debug_title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void loadAd(String position, FrameLayout adContainer) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        final AdWorker[] self = new AdWorker[1];
        adWorker = self[0] = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                self[0].show(activity);
            }

            @Override
            public void onAdFailed(String reason) {
                Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
            }
        });
        adWorker.load();
    }
}
