package com.lorvaria.base.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment of a pager that is told when its page is selected and when the pager scrolls.
 */
public class BaseFragment extends Fragment {

    protected boolean mHasSelect;

    public void setHasSelect(boolean hasSelect) {
        mHasSelect = hasSelect;
    }

    public void onSelected() {
        mHasSelect = true;
    }

    public void onUnSelected() {
        mHasSelect = false;
    }

    /** The pager's scroll state changed ({@link androidx.viewpager.widget.ViewPager} SCROLL_STATE_*). */
    public void onPageScrollStateChanged(int state, int currentItem) {
    }
}
