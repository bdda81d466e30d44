package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.ImageLoadUtils;
import unnamed.RouteOpener;

/**
 * 首页功能列表中的一项：图标和标题、一个数值（前缀、数字、后缀、单位）
 * 或状态文字，以及点击后的动作。
 */
public class HomeListItemView extends LinearLayout {

    protected ImageView ivIcon;
    protected TextView tvTitle;
    protected TextView tvPrefix;
    protected TextView tvNumber;
    protected TextView tvNumberSuffix;
    protected TextView unitView;
    protected TextView tvStatus;

    private HomeListItemBean bean;

    public HomeListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_list_item_view, this, true);
        ivIcon = findViewById(R.id.iv_home_list_icon);
        tvTitle = findViewById(R.id.tv_home_list_title);
        tvPrefix = findViewById(R.id.tv_home_list_prefix);
        tvNumber = findViewById(R.id.tv_home_list_number);
        tvNumberSuffix = findViewById(R.id.tv_home_list_number_suffix);
        unitView = findViewById(R.id.tv_home_list_unit);
        tvStatus = findViewById(R.id.tv_home_list_status);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    RouteOpener.open(bean.getAction(), v.getContext());
                }
            }
        });
    }

    public void bindData(HomeListItemBean bean) {
        this.bean = bean;
        tvTitle.setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getImg())) {
            ImageLoadUtils.loadImage(getContext(), ivIcon, bean.getImg().trim());
        }
    }

    /**
     * 更新该项的数值；普通项不显示数值。
     */
    public void refresh() {
    }
}
