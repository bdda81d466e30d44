package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * The result page's head: what was done (by result type) and the job's tip.
 */
public class ResultTipsView extends LinearLayout {

    private TextView titleView;
    private TextView tipView;

    public ResultTipsView(Context context) {
        this(context, null);
    }

    public ResultTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_result_tips, this);
        titleView = findViewById(R.id.tv_result_tips_title);
        tipView = findViewById(R.id.tv_result_tips_tip);
    }

    /**
     * @param type the result type (0 clean, 1 boost, 2 virus scan, 3 home, 4 WeChat clean,
     *             5 package clean, 6 power saving)
     * @param tip  the job's own line, e.g. how much it freed
     */
    public void bindResult(int type, String tip) {
        titleView.setText(titleOf(getResources(), type));
        setTextOrGone(tipView, tip);
    }

    static String titleOf(Resources res, int type) {
        String[] titles = res.getStringArray(R.array.result_tips_titles);
        return type >= 0 && type < titles.length ? titles[type] : res.getString(R.string.result_tips_done);
    }

    static void setTextOrGone(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }
}
