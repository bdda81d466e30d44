/*
 * Builds the app-management screen, with an action bar, a ViewPager of two fragments (uninstall at
 * index 0, APK files at index 1) and a tab strip with one custom tab per page. createView inflates
 * the layout, and initViews must build the pager before the tabs because the tab layout is bound
 * to the pager. A scroll-state listener passes each state change to every fragment. When scrolling
 * settles on a new page, it moves selection from the old fragment and tab to the new ones. destroy
 * unbinds everything and sets a flag so that late callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorvaria.base.base.fragment.BaseFragment;
import com.lorvaria.base.view.CommonActionBar;
import com.lorvaria.base.view.SlidingTabLayout;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.APKFilesFragment;
import com.lorvaria.cleaner.module.home.appmanager.UninstallFragment;
import com.lorvaria.cleaner.module.home.appmanager.view.AppManageFragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * App管理
 */

public class AppManageViewHolder implements ApkPageView {

    /**
     * Holds the application context rather than the caller's context, and uses it for resources
     * and inflation.
     */
    private Context appContext;

    private View rootView;

    private CommonActionBar actionBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private AppManageFragmentStatePagerAdapter pagerAdapter;

    private FragmentManager fragmentManager;

    private ArrayList<BaseFragment> fragments;
    /**
     * Index of the page whose fragment and tab are marked selected. It starts at 0 to match the
     * first fragment being flagged as selected at creation.
     */
    private int currentIndex = 0;

    /**
     * Set by destroy and checked by the scroll listener, so callbacks that arrive after teardown
     * return at once.
     */
    private boolean destroyed = false;

    public AppManageViewHolder(Context context, FragmentManager fragmentManager) {
        this.appContext = context.getApplicationContext();
        this.fragmentManager = fragmentManager;
    }


    private void initViewPager() {
        viewPager = rootView.findViewById(R.id.main_fragment_container);

        fragments = new ArrayList<>();
        BaseFragment baseFragment = new UninstallFragment();
        // The pager opens on page 0, so its fragment starts selected; the listener only sends
        // onSelected after a page change.
        baseFragment.setHasSelect(true);
        // List positions must match the tab order built in initTabLayout, because the listener
        // uses one index for both.
        fragments.add(0, baseFragment);
        APKFilesFragment baseFragment1 = new APKFilesFragment();
        fragments.add(1, baseFragment1);

        pagerAdapter = new AppManageFragmentStatePagerAdapter(fragmentManager);
        pagerAdapter.setDatas(fragments);
        viewPager.setAdapter(pagerAdapter);

    }

    private void initTabLayout() {
        tabLayout = rootView.findViewById(R.id.main_tabbar);

        Resources resources = appContext.getResources();

        // tab item
        LinearLayout.LayoutParams tabItemLayoutParams = new LinearLayout.LayoutParams(0, resources.getDimensionPixelSize(R.dimen.app_manage_main_tabbar_height));
        tabItemLayoutParams.gravity = Gravity.CENTER;

        LayoutInflater layoutInflater = LayoutInflater.from(appContext);
        ArrayList<View> customTabViews = new ArrayList<>();

        // 卸载
        TextView uninstallTabItem = (TextView) layoutInflater.inflate(R.layout.app_manage_main_tab_item, null);
        uninstallTabItem.setText(R.string.app_manage_main_tab_uninstall_name);
        // Both tabs share this one LayoutParams instance, with zero width and the tab bar height.
        uninstallTabItem.setLayoutParams(tabItemLayoutParams);
        customTabViews.add(uninstallTabItem);

        // APK
        TextView apkTabItem = (TextView) layoutInflater.inflate(R.layout.app_manage_main_tab_item, null);
        apkTabItem.setText(R.string.app_manage_main_tab_apk_name);
        apkTabItem.setLayoutParams(tabItemLayoutParams);
        customTabViews.add(apkTabItem);

        // The list order gives the tab order: uninstall first, APK second, lined up with the
        // fragment list.
        tabLayout.setCustomTabViews(customTabViews);
        tabLayout.setDivideEquale(true);
        tabLayout.setSelectedIndicatorHeight(resources.getDimensionPixelSize(R.dimen.app_manage_main_tabbar_selected_indicator_height));
        tabLayout.setBottomBorderHeight(0);
        // Needs viewPager to be set already, which is why initViews calls initViewPager first.
        tabLayout.setViewPager(viewPager);

        // Both colors are parsed once here, and the colorizer returns them for every position.
        final int indicatorColor = Color.parseColor(StringDecoder.a(""));
        final int indicatorColor_down = Color.parseColor(StringDecoder.a(""));

        tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return indicatorColor;
            }

            @Override
            public int getIndicatorColorDown(int position) {
                return indicatorColor_down;
            }
        });

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (fragments == null || destroyed) {
                    return;
                }
                int currentItem = viewPager.getCurrentItem();
                int size = fragments.size();
                // Every fragment gets the state along with the current page, not just the visible
                // one.
                for (int i = 0; i < size; i++) {
                    BaseFragment fragment = fragments.get(i);
                    fragment.onPageScrollStateChanged(state, currentItem);
                }
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {

                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Example: currentIndex 0, the user swipes to page 1, and on IDLE currentItem
                    // is 1. Fragment 0 and tab 0 are deselected, currentIndex becomes 1, then
                    // fragment 1 and tab 1 are selected. A swipe that springs back to page 0
                    // changes nothing.
                    if (currentItem != currentIndex) {
                        // Must run before currentIndex is overwritten, since it addresses the page
                        // being left.
                        getFragment(currentIndex).onUnSelected();
                        getTabView(currentIndex).setSelected(false);

                        currentIndex = currentItem;

                        getCurrentFragment().onSelected();
                        getTabView(currentIndex).setSelected(true);
                    }
                }
            }
        });

    }

    private void initViews() {
        this.actionBar = rootView.findViewById(R.id.main_actionbar);
        initViewPager();
        initTabLayout();
    }

    @Override
    public View createView(LayoutInflater inflater, int layoutId) {
        // Inflated with no parent, so the caller attaches the returned view.
        rootView = inflater.inflate(layoutId, null);

        initViews();

        return rootView;
    }

    @Override
    public void destroy() {
        // Set first so that any callback fired while listeners and adapters are being removed is
        // ignored.
        this.destroyed = true;
        if (tabLayout != null) {
            tabLayout.setViewPager(null);
            tabLayout.setOnPageChangeListener(null);
            tabLayout = null;
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
            pagerAdapter = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        rootView = null;
        fragmentManager = null;
    }

    public CommonActionBar getActionBar() {
        return actionBar;
    }

    public BaseFragment getCurrentFragment() {
        return getFragment(currentIndex);
    }

    /**
     * Returns null after destroy; an index outside 0..1 throws IndexOutOfBoundsException.
     */
    public BaseFragment getFragment(int index) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(index);
    }

    public View getTabView(int index) {
        if (tabLayout == null) {
            return null;
        }
        // Tab views are the strip's children in the order passed to setCustomTabViews.
        return tabLayout.getSlidingTabStrip().getChildAt(index);
    }
}
