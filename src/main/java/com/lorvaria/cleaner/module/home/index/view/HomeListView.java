package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;
import com.lorvaria.cleaner.module.home.index.style4.HomeStyle4ViewModel;

import java.util.List;

/**
 * 首页清理项下方的功能列表：服务端下发的每一项对应一个条目视图，
 * 手机降温、省电和应用管理条目显示各自的数值。
 */
public class HomeListView extends LinearLayout {

    public HomeListView(Context context) {
        this(context, null);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<?> data) {
        removeAllViews();
        if (data == null) {
            return;
        }
        for (Object item : data) {
            if (!(item instanceof HomeListItemBean)) {
                continue;
            }
            HomeListItemBean bean = (HomeListItemBean) item;
            HomeListItemView itemView = createItemView(bean.getType());
            itemView.bindData(bean);
            addView(itemView);
        }
    }

    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof HomeListItemView) {
                ((HomeListItemView) child).refresh();
            }
        }
    }

    private HomeListItemView createItemView(int type) {
        switch (type) {
            case HomeStyle4ViewModel.COOLER:
                return new HomeListCpuCoolerView(getContext());
            case HomeStyle4ViewModel.POWER_SAVE:
                return new HomeListPowerSavingView(getContext());
            case HomeStyle4ViewModel.APP_MANAGER:
                return new HomeListAppManagerView(getContext());
            default:
                return new HomeListItemView(getContext());
        }
    }
}
