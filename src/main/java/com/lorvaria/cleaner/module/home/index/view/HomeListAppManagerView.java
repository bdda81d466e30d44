/*
 * Home list row for the app manager. It switches between a number line (prefix, count, suffix) and
 * a single status text, depending on whether more than ten minutes (600000 ms) have passed since
 * ExpiryStore's last app-manage time. bindData sets the state and draws it. refresh redraws only
 * when the state flips, so the shown count stays the same between flips; refresh needs bindData to
 * have run first.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import java.util.List;

import unnamed.StringDecoder;
import unnamed.ExpiryStore;

public class HomeListAppManagerView extends HomeListItemView {

    public HomeListAppManagerView(Context context) {
        super(context);
    }

    private ExpiryStore dataCache;
    private boolean needsRefresh;

    private void applyState(boolean showStale) {
        if (showStale) {
            tvPrefix.setVisibility(VISIBLE);
            tvNumber.setVisibility(VISIBLE);
            tvNumberSuffix.setVisibility(VISIBLE);
            tvPrefix.setText(StringDecoder.decode(""));
            List<PackageInfo> packs = getContext().getPackageManager().getInstalledPackages(0);
            // A random share of up to 20% of installed packages, never below 1. With 150 packages
            // and random 0.5, 20 × 0.5 × 150 / 100 = 15; with random 0.01 the result truncates to
            // 0 and becomes 1.
            int unusedApps = Math.max(1, (int) (20 * Math.random() * packs.size() / 100));
            tvNumber.setText(String.valueOf(unusedApps));
            tvNumberSuffix.setText(StringDecoder.decode(""));
            tvStatus.setVisibility(INVISIBLE);
        } else {
            tvPrefix.setVisibility(INVISIBLE);
            tvNumber.setVisibility(INVISIBLE);
            tvNumberSuffix.setVisibility(INVISIBLE);
            tvStatus.setText(StringDecoder.decode(""));
            tvStatus.setVisibility(VISIBLE);
        }
    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        dataCache = ExpiryStore.getInstance();
        needsRefresh = (System.currentTimeMillis() - dataCache.getLastAppManageTime()) > 10 * 60 * 1000;
        applyState(needsRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean nowNeedsRefresh = (System.currentTimeMillis() - dataCache.getLastAppManageTime()) > 10 * 60 * 1000;
        if (nowNeedsRefresh != needsRefresh) {
            needsRefresh = nowNeedsRefresh;
            applyState(needsRefresh);
        }
    }
}
