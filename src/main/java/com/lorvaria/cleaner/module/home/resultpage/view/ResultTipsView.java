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
 * 结果页的头部：完成了什么（按结果类型）以及任务的提示。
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
     * @param type 结果类型（0 清理，1 加速，2 病毒扫描，3 首页，4 微信清理，
     *             5 安装包清理，6 省电）
     * @param tip  任务自己的一行文字，例如释放了多少空间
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
