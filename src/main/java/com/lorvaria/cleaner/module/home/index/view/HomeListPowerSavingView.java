/*
 * Home list row for power saving. While more than ten minutes have passed since ExpiryStore's last
 * power-save time, it shows a prefix, a random number and a unit view; otherwise it shows a single
 * status text. bindData computes the state, and refresh redraws only when the state flips, keeping
 * the number steady in between.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.StringDecoder;
import unnamed.ExpiryStore;

public class HomeListPowerSavingView extends HomeListItemView {

    private ExpiryStore dataCache;
    private boolean needsRefresh;

    public HomeListPowerSavingView(Context context) {
        super(context);
    }

    private void applyState(boolean showStale) {
        if (showStale) {
            tvPrefix.setVisibility(VISIBLE);
            tvNumber.setVisibility(VISIBLE);
            tvPrefix.setText(StringDecoder.decode(""));
            // Truncating random × 20 + 18 gives 18 to 37. Concatenation turns the int into text,
            // so setText does not read it as a resource id.
            tvNumber.setText((int) ((Math.random() *  20.0) + 18.0) + "");
            unitView.setVisibility(VISIBLE);
            tvStatus.setVisibility(INVISIBLE);
        } else {
            tvPrefix.setVisibility(INVISIBLE);
            tvNumber.setVisibility(INVISIBLE);
            unitView.setVisibility(INVISIBLE);
            tvStatus.setText(StringDecoder.decode(""));
            tvStatus.setVisibility(VISIBLE);
        }
    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        dataCache = ExpiryStore.getInstance();
        needsRefresh = (System.currentTimeMillis() - dataCache.getLastPowerSaveTime()) > 10 * 60 * 1000;
        applyState(needsRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean nowNeedsRefresh = (System.currentTimeMillis() - dataCache.getLastPowerSaveTime()) > 10 * 60 * 1000;
        if (nowNeedsRefresh != needsRefresh) {
            needsRefresh = nowNeedsRefresh;
            applyState(needsRefresh);
        }
    }
}
