package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 新结果页的头部：完成了什么、任务的提示，以及其描述和内容行。
 */
public class NewResultTipsView extends LinearLayout {

    private TextView titleView;
    private TextView tipView;
    private TextView descView;
    private TextView contentView;

    public NewResultTipsView(Context context) {
        this(context, null);
    }

    public NewResultTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_new_result_tips, this);
        titleView = findViewById(R.id.tv_result_tips_title);
        tipView = findViewById(R.id.tv_result_tips_tip);
        descView = findViewById(R.id.tv_result_tips_desc);
        contentView = findViewById(R.id.tv_result_tips_content);
    }

    /**
     * @param type 结果类型，同 {@link ResultTipsView#bindResult(int, String)}
     */
    public void setData(int type, String tip, String desc, String content) {
        titleView.setText(ResultTipsView.titleOf(getResources(), type));
        ResultTipsView.setTextOrGone(tipView, tip);
        ResultTipsView.setTextOrGone(descView, desc);
        ResultTipsView.setTextOrGone(contentView, content);
    }
}
