package com.lorvaria.base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A pager fragment that shows the layout {@link #layoutResID()} names and fetches its data the first time it is
 * shown ({@link #lazyFetchData()}), once per view.
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    private boolean dataFetched;

    public abstract int layoutResID();

    /**
     * Fetches the page's data; called the first time the page is resumed with its view.
     */
    public void lazyFetchData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataFetched) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataFetched = false;
    }
}
