package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaria.cleaner.R;

/**
 * 视频广告播放时显示在其上方的提示（观看后用户可获得什么）：使用所选样式布局的
 * 长时 toast，使其保持在广告自己的页面之上。
 */
public class AdTipView {

    private final Activity activity;
    private int layoutRes = R.layout.business_common_ad_tip_style2;
    private String title;
    private String content;
    private String note;
    private String pendingPositionId;
    private Toast toast;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setStyleLayout(int layoutRes) {
        setLayoutRes(layoutRes);
    }

    public void setTips(String title, String content, String note) {
        this.title = title;
        this.content = content;
        this.note = note;
    }

    public void setup(String title, String content, String note) {
        setTips(title, content, note);
    }

    /** 立即显示提示。 */
    public void showTip() {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(layoutRes, null);
        bind(view.findViewById(R.id.tv_ad_tip_title), title);
        bind(view.findViewById(R.id.tv_ad_tip_content), content);
        bind(view.findViewById(R.id.tv_ad_tip_note), note);
        toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * 为该广告位的广告保留提示：该广告显示在屏幕上时再展示。
     */
    public void showTip(String positionId, String title, String content) {
        setTips(title, content, null);
        pendingPositionId = positionId;
    }

    /** 某个广告位的广告已显示在屏幕上。 */
    public void onAdShowed(String positionId) {
        if (pendingPositionId != null && TextUtils.equals(pendingPositionId, positionId)) {
            pendingPositionId = null;
            showTip();
        }
    }

    public void dismiss() {
        pendingPositionId = null;
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void bind(View view, String text) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
