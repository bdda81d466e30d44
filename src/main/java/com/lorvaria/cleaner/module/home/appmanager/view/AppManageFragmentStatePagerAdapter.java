package com.lorvaria.cleaner.module.home.appmanager.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvaria.base.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the app manager: one fragment each.
 */
public class AppManageFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();

    public AppManageFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setDatas(List<BaseFragment> datas) {
        fragments.clear();
        if (datas != null) {
            fragments.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Lets go of the pages.
     */
    public void destroy() {
        fragments.clear();
    }
}
