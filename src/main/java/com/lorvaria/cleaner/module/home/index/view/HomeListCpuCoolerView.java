/*
 * Home list row for CPU cooling. While more than ten minutes have passed since ExpiryStore's last
 * cool time, its status text shows a blue message with a random number; otherwise it shows a grey
 * message. refresh redraws only on a state change and uses the store set by bindData.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.StringDecoder;
import unnamed.ExpiryStore;

public class HomeListCpuCoolerView extends HomeListItemView {

    public HomeListCpuCoolerView(Context context) {
        super(context);
    }

    private ExpiryStore dataCache;
    private boolean needsRefresh;

    private void applyState(boolean showStale) {
        tvStatus.setVisibility(VISIBLE);
        if (showStale) {
            // Math.random() is below 1, so the value is 3 to 7 after truncation.
            int temp = (int) (Math.random() * 5 + 3);
            tvStatus.setText(StringDecoder.decode("") + temp + StringDecoder.decode(""));
            // Colors are opaque ARGB: 0xFF0090FF is blue and 0xFF999999 is grey.
            tvStatus.setTextColor(0xFF0090FF);
        } else {
            tvStatus.setText(StringDecoder.decode(""));
            tvStatus.setTextColor(0xFF999999);
        }
    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        dataCache = ExpiryStore.getInstance();
        needsRefresh = System.currentTimeMillis() - dataCache.getLastCpuCoolTime() > 10 * 60 * 1000;
        applyState(needsRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean nowNeedsRefresh = System.currentTimeMillis() - dataCache.getLastCpuCoolTime() > 10 * 60 * 1000;
        if (nowNeedsRefresh != needsRefresh) {
            needsRefresh = nowNeedsRefresh;
            applyState(needsRefresh);
        }
    }
}
