package com.lorvaria.cleaner.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A tab fragment of the home screen that loads its data ({@link #lazyInit()}) only the first time
 * its tab is selected with its view made.
 */
public abstract class LazyAndroidXFragment extends Fragment {

    /** where the home screen was opened from */
    public String from = "";

    /** the id of the tab the fragment stands in */
    public int tabId = -1;

    /** whether the fragment's tab is the one selected */
    public boolean mHasSelect;

    /** true until the fragment is first paused */
    public boolean isFirstIn = true;

    private boolean viewCreated;
    private boolean initialized;

    public abstract void lazyInit();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        initialized = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirstIn = false;
    }

    public void onSelected() {
        mHasSelect = true;
        tryLazyInit();
    }

    public void onUnSelected() {
        mHasSelect = false;
    }

    private void tryLazyInit() {
        if (mHasSelect && viewCreated && !initialized) {
            initialized = true;
            lazyInit();
        }
    }
}
