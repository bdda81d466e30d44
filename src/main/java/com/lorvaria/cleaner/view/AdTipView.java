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
 * A tip shown over a video ad while it plays (what the user gets for watching): a long toast in the
 * chosen style's layout, so it stays above the ad's own page.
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

    /** Shows the tip now. */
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
     * Keeps the tip for the ad of this placement: it shows once that ad is on screen.
     */
    public void showTip(String positionId, String title, String content) {
        setTips(title, content, null);
        pendingPositionId = positionId;
    }

    /** The ad of a placement is on screen. */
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
