/*
 * Runs the home screen: a tab bar over a non-swiping ViewPager whose tabs and fragments arrive
 * later from a HomeViewModel. onCreate injects routed extras, builds the pager, tab bar and
 * listeners, and reads the intent, and only then starts observing tab data. onTabDataLoaded fills
 * the adapter, tab views and titles, then applies any pending tabId. The fields filled there
 * (tabDataBeans, mFragments, mTabTexts) are read by the tab and page listeners on each selection.
 * Back presses, analytics, a presenter, EventBus tab-change events and a start guide view are also
 * handled here.
 */
package com.lorvaria.cleaner.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.base.fragment.BaseFragment;
import com.lorvaria.base.view.NoSlideViewPager;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.backad.HomeOnBackPressed;
import com.lorvaria.cleaner.adapter.HomeFragmentAdapter;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.lorvaria.cleaner.module.home.index.model.HomeViewModel;
import com.lorvaria.cleaner.module.home.index.model.NewTabDataBean;
import com.lorvaria.cleaner.module.home.index.model.bean.TabData;
import com.lorvaria.cleaner.module.home.index.presenter.HomePresenter;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.utils.HomeNoActionInsertPageUtil;
import com.lorvaria.cleaner.utils.TableSecurityUtil;
import com.lorvaria.cleaner.view.guideview.HomeStartGuideView;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.ChangeMainTabEvent;
import unnamed.ActionLauncher;
import unnamed.AppInfoUtil;
import unnamed.EventReporter;
import unnamed.PageStayTracker;
import unnamed.HomeKeyEvent;
import unnamed.DebugFlags;
import unnamed.StringDecoder;
import unnamed.RuntimePermissionHelper;
import unnamed.LottieIconLoader;
import unnamed.MainThreadExecutor;
import unnamed.DefaultOnBackPressed;
import unnamed.PerfTimer;
import unnamed.WidgetStats;
import unnamed.BackPressHandler;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.TabOverflowHelper;
import unnamed.AppGlobals;
import unnamed.HomeResourceCleaner;
import unnamed.AppStatePrefs;
import unnamed.HomeCreatedEvent;
import unnamed.HomeEventState;
import unnamed.RouteNavigator;
import unnamed.HomeInitializer;
import unnamed.SettingsSdk;
import unnamed.JumpDataHandler;
import unnamed.PageEventTracker;

@Route(path = "/main/HomeActivity")
public class HomeActivity extends BaseActivity {

    /**
     * Created in onCreate; it receives pause, resume, destroy and activity-result calls from this
     * activity.
     */
    private HomePresenter mHomePresenter;
    private static final int REQUEST_CODE_SET_WALLPAPER = 100;
    /**
     * Set to the same list as tabDataBeans, since both take TabData.getTabArray() in
     * onTabDataLoaded.
     */
    private ArrayList<NewTabDataBean> dataTabBeans;
    private View loadingView;

    private static final String TAG = StringDecoder.decode("");
    private Context mApplicationContext;

    private Context mContext;
    private TabLayout mTabLayout;
    private LinearLayout mTabOverflowView;
    private NoSlideViewPager mContentLayout;

    /**
     * Id of the tab last chosen through the pager listener; it is updated only when the page
     * actually changes.
     */
    public int currentTabId;
    private ArrayList<NewTabDataBean> tabDataBeans;
    private int[] mTabIcons;
    private String[] mTabTexts;
    /**
     * Starts as an empty list so the size checks in onChangeMainTabEvent and onNewIntent pass
     * harmlessly before tab data arrives; the loaded fragment list then replaces it.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private HomeFragmentAdapter mAdapter;
    /**
     * Pager index of the fragment that last got onSelected, used to send onUnSelected to it when
     * the page changes.
     */
    private int mCurrentIndex = 0;
    private boolean isClean = false;
    private boolean isQuicken = false;
    private boolean mIsShowTab;
    private LottieAnimationView lottieAnimationView;
    /**
     * Position that gets the selected icon and the first explicit onSelected call; it is never
     * reassigned, so it stays 0.
     */
    private int initTabIndex = 0;
    @Autowired(name = "fromStartPage")
    public boolean fromStartPage;
    @Autowired(name = "fromHomeAction")
    public String fromHomeAction;
    @Autowired(name = "source")
    public String source;
    /**
     * A value of -1 for tabId or tabIndex means no tab was requested; handleTab resets tabId to -1
     * once it is matched, so each request is applied once.
     */
    @Autowired(name = "tabId")
    public int tabId = -1;
    @Autowired(name = "from")
    public String from = "";
    @Autowired(name = "tabIndex")
    public int tabIndex = -1;
    @Autowired
    public String jumpData = "";
    public boolean needHandle = false;
    private HomeViewModel mViewModel;
    public boolean isShowAutoAuthority = false;
    private boolean isRequestingWidget = false;
    private boolean firstInto = false;
    /**
     * Chosen in onCreate: DefaultOnBackPressed in simple mode or when the settings strategy does
     * not match, otherwise HomeOnBackPressed.
     */
    private BackPressHandler homeOnBackPressed;
    private boolean isIntoMainPage = false;
    /**
     * Set once tab data has been requested, so initObserver does not ask again; onNewIntent clears
     * it.
     */
    private boolean isLodingTab = false;
    private HomeStartGuideView mHomeStartGuideView;

    /**
     * Stores the whitelist string under a fixed key; it is called from the view-model callback in
     * handleIntent.
     */
    private void saveWhiteList(String whiteListString) {
        ActionLauncher.saveString(getApplicationContext(), StringDecoder.decode(""), whiteListString);
    }

    /**
     * Asks for the 1x1 widget at most once. It proceeds only when the strategy matches and the
     * stored flag is unset, and it sets the flag right after the request whatever its outcome.
     */
    private void checkAddWidget1x1() {
        if (SettingsSdk.getInstance().getStrategy().equals(StringDecoder.decode(""))) {
            if (!AppStatePrefs.isWidget1x1Added()) {
                WidgetStats.requestAddWidget(this);
                AppStatePrefs.setWidget1x1Added(true);
            }
        }
    }

    private void handleJumpData() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        JumpDataHandler.handle(jumpData, this);
    }

    /**
     * Returns null only when the list itself is null; an index outside the list still throws from
     * List.get.
     */
    private Fragment getFragment(int index) {
        if (mFragments != null) {
            return mFragments.get(index);
        }
        return null;
    }


    /**
     * Reads the launch flags and jump data straight from the current intent and overwrites the
     * injected values; missing extras give false or null. Then tabIndex moves the pager, analytics
     * fire for matching action or notification launches, and the whitelist is fetched
     * asynchronously.
     */
    private void handleIntent() {
        Intent from = getIntent();
        fromStartPage = from.getBooleanExtra(StringDecoder.decode(""), false);
        fromHomeAction = from.getStringExtra(StringDecoder.decode(""));
        jumpData = from.getStringExtra(StringDecoder.decode(""));
        boolean isFromNoti = from.getBooleanExtra(StringDecoder.decode(""), false);

        // tabIndex is a pager position applied at once, unlike tabId, which needs loaded tab data
        // to be matched.
        if (tabIndex != -1) {
            mContentLayout.setCurrentItem(tabIndex);
        }
        // The constant is on the left, so a null fromHomeAction just compares false.
        if (StringDecoder.decode("").equals(fromHomeAction)) {
            EventTracker.trackAction(StringDecoder.decode(""));
        }
        if (isFromNoti) {
            PageEventTracker.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
        }
        mViewModel.getWhiteList(whiteListString -> {
            saveWhiteList(whiteListString);
        });
        // Handle the jump data after a short delay
        if (!StringUtils.isEmpty(jumpData)) {
            // Only reached when jumpData is neither null nor empty; the handler runs 200 ms later
            // rather than inline.
            MainThreadExecutor.postDelayed(() -> {
                handleJumpData();
            }, 200);
        }
    }

    /**
     * Maps a requested tab id to its pager position by a linear search. For example, with ids [1,
     * 3, 5] and tabId 3 it selects position 1. It does nothing while no id is requested or no tabs
     * are loaded, so onTabDataLoaded calls it again; an id with no match stays pending.
     */
    private void handleTab() {
        if (tabId == -1) return;
        if (tabDataBeans == null) return;

        for (int i = 0; i < tabDataBeans.size(); i++) {
            NewTabDataBean fragmentTab = tabDataBeans.get(i);
            int id = fragmentTab.getId();
            if (tabId == id) {
                mContentLayout.setCurrentItem(i);
                // Clearing marks the request as used, so later loads or intents do not jump back
                // to this tab.
                tabId = -1;
                break;
            }
        }
    }

    /**
     * Stores the id, then applies it; if the tabs are not loaded yet, the id stays pending.
     */
    private void handleTab(int tabId) {
        this.tabId = tabId;
        handleTab();
    }


    /**
     * mIsShowTab is the inverse of simple mode. The adapter starts empty and only gets fragments
     * in onTabDataLoaded.
     */
    private void initData() {
        mIsShowTab = !AppStatePrefs.isSimpleMode(mApplicationContext);
        isShowAutoAuthority = RuntimePermissionHelper.isPermissionDialogDisabled(this,
                AppStatePrefs.getAuthorityConfig(getApplicationContext()));
        mAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), 1);
    }

    /**
     * Observation follows this activity's lifecycle and results go to onTabDataLoaded; getTabData
     * is triggered only while isLodingTab is false.
     */
    private void initObserver() {
        mViewModel.getTabDataLiveData().observe(this, this::onTabDataLoaded);
        if (!isLodingTab) {
            mViewModel.getTabData();
            isLodingTab = true;
        }
    }

    /**
     * Builds one icon-only view for the overflow row and tags it with its bean; a null bean gives
     * a blank view.
     */
    private View initOverflowTabItem(NewTabDataBean dataBean, int position) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(HomeActivity.this);
        if (dataBean != null) {
            if (position == initTabIndex) {
                LottieIconLoader.load(this, lottieAnimationView, dataBean.getIconSelected());
            } else {
                LottieIconLoader.load(this, lottieAnimationView, dataBean.getIconUnSelect());
            }
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setTag(dataBean);
        }
        return lottieAnimationView;
    }

    /**
     * Rebuilds the overflow row from scratch. Each item has zero width and weight 1, so items
     * share the row equally: four items get a quarter each.
     */
    private void initOverflowTabLayout(ArrayList<NewTabDataBean> data) {
        LinearLayout.LayoutParams contentParams =
                new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
        mTabOverflowView.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            NewTabDataBean tabDataBean = data.get(i);
            mTabOverflowView.addView(initOverflowTabItem(tabDataBean, i), contentParams);
        }
    }


    /**
     * Inflates the custom tab view; five or more tabs use 12sp text and fewer use 14sp, and the
     * badge is hidden. Only a non-null bean attaches the view and tag to the tab.
     */
    private void initTabItem(NewTabDataBean dataBean, TabLayout.Tab tab, int position) {
        View tabTitle = LayoutInflater.from(this).inflate(R.layout.home_tab_item_layout, null);
        LottieAnimationView iconView = tabTitle.findViewById(R.id.tab_item_icon);
        TextView tvBadge = tabTitle.findViewById(R.id.tab_item_badge);
        TextView title = tabTitle.findViewById(R.id.tab_item_text);
        // A null tabDataBeans falls through to the 14sp size.
        if (tabDataBeans != null && tabDataBeans.size() >= 5) {
            title.setTextSize(12);
        } else {
            title.setTextSize(14);
        }
        processTabTextView(dataBean, tvBadge);
        ImageView bigIconView = tabTitle.findViewById(R.id.iv_big_icon);
        if (dataBean != null) {
            if (position == initTabIndex) {
                LottieIconLoader.load(this, iconView, dataBean.getIconSelected());
            } else {
                LottieIconLoader.load(this, iconView, dataBean.getIconUnSelect());
            }
            title.setText(dataBean.getTitle());
            bigIconView.setVisibility(View.INVISIBLE);
            tab.setCustomView(tabTitle);
            tab.setTag(dataBean);
        }

    }

    /**
     * Links the tab bar to the pager so tabs are generated from the adapter's pages. It must run
     * after initViewpager, because mContentLayout is null before then.
     */
    private void initTabLayout() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mContentLayout);
        mTabOverflowView = (LinearLayout) findViewById(R.id.ll_overflow);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Looks the title up by tab position in mTabTexts, which onTabDataLoaded
                    // fills. A JSON failure is only logged, and the rest of the selection handling
                    // still runs.
                    jsonObject.put(StringDecoder.decode(""), mTabTexts[tab.getPosition()]);
                    EventTracker.trackEvent(StringDecoder.decode(""), jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Overflow children are indexed by the same position as the tabs, so they must be
                // in tab order; a missing child is skipped.
                View currentTab = mTabOverflowView.getChildAt(tab.getPosition());
                if (currentTab != null) {
                    currentTab.setSelected(true);
                }
                TabOverflowHelper.INSTANCE.syncSelection(mTabLayout, mTabOverflowView, tab.getPosition());
                PageStayTracker.getInstance().onTabSelected(tabDataBeans.get(tab.getPosition()).getTitle());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The cast expects overflow children to be LottieAnimationViews, as
                // initOverflowTabItem creates them.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) mTabOverflowView.getChildAt(tab.getPosition());
                if (lottieAnimationView != null) {
                    lottieAnimationView.setSelected(false);
                }
                PageStayTracker.getInstance().onTabUnselected(tabDataBeans.get(tab.getPosition()).getTitle());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Handles fragment bookkeeping on page changes, but only for a real position change while the
     * activity is not destroyed.
     */
    private void initViewpager() {
        mContentLayout = (NoSlideViewPager) findViewById(R.id.content_layout);
        mContentLayout.setIsCloseScrollAnim(true);
        mContentLayout.setAdapter(mAdapter);
        mContentLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!isDestroyed()) {
                    if (position != mCurrentIndex) {
                        // The old fragment gets onUnSelected before mCurrentIndex moves, then the
                        // new one gets onSelected; updating the index first would send both calls
                        // to the new fragment.
                        Fragment fragment = getFragment(mCurrentIndex);
                        if (fragment != null) {
                            if (fragment instanceof LazyAndroidXFragment) {
                                ((LazyAndroidXFragment) fragment).onUnSelected();
                            }
                        }
                        mCurrentIndex = position;
                        fragment = getFragment(mCurrentIndex);
                        if (fragment != null) {
                            if (fragment instanceof LazyAndroidXFragment) {
                                ((LazyAndroidXFragment) fragment).onSelected();
                            }
                        }

                        NewTabDataBean tabDataBean = tabDataBeans.get(position);
                        // Tab id 3 reports its entry source once: an empty source is sent as a
                        // fixed default, then source is nulled, so later visits report the
                        // default.
                        if (tabDataBean.getId() == 3) {
                            EventTracker.trackTabSource(StringDecoder.decode(""),
                                    TextUtils.isEmpty(source) ? StringDecoder.decode("") : source);
                            source = null;
                        }
                        currentTabId = tabDataBean.getId();
                    }
                }
            }
        });
    }

    /**
     * mTabTexts is allocated on the first load only and is overwritten in place after that.
     */
    private void onTabDataLoaded(TabData tabData) {
        tabDataBeans = tabData.getTabArray();
        mFragments = tabData.getFragmentArray();
        dataTabBeans = tabData.getTabArray();
        if (mTabTexts == null) {
            mTabTexts = new String[dataTabBeans.size()];
        }
        for (int i = 0; i < dataTabBeans.size(); i++) {
            NewTabDataBean dataBean = dataTabBeans.get(i);
            mTabTexts[i] = dataBean.getTitle();
        }

        mAdapter.setFragments(mFragments);
        // A limit of size minus one keeps every page alive: with 4 fragments the limit is 3. With
        // 0 fragments it is -1, which ViewPager raises to its default of 1.
        mContentLayout.setOffscreenPageLimit(mFragments.size() - 1);

        renderTabData(dataTabBeans);
        // The starting fragment gets its from value and onSelected here, because the pager
        // listener only fires on page changes.
        if (mFragments.size() > 0) {
            Fragment fragment = mFragments.get(initTabIndex);
            if (fragment instanceof LazyAndroidXFragment) {
                ((LazyAndroidXFragment) fragment).from = this.from;
                ((LazyAndroidXFragment) fragment).onSelected();
            }
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onSelected();
            }
        }
        // Applies a tabId that arrived before the tab data did.
        handleTab();
    }

    /**
     * Only hides the badge; the bean is not read.
     */
    private void processTabTextView(NewTabDataBean dataBean, TextView textView) {
        textView.setVisibility(View.GONE);
    }

    /**
     * Hides the loading view and fills in the tab items.
     */
    private void renderTabData(ArrayList<NewTabDataBean> data) {
        // Skipped entirely when either view is missing, which leaves the loading view showing.
        // getTabAt(i) relies on the tabs the adapter already produced, so setFragments must run
        // first, as it does in onTabDataLoaded.
        if (loadingView != null && mTabLayout != null) {
            loadingView.setVisibility(View.GONE);
            for (int i = 0; i < data.size(); i++) {
                NewTabDataBean tabDataBean = data.get(i);
                initTabItem(tabDataBean, mTabLayout.getTabAt(i), i);
            }
        }
    }

    /**
     * Adds a second page listener that keeps the tab bar's selection in step with pager changes;
     * the override only delegates to super.
     */
    private void setListener() {
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        };
        mContentLayout.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is reported to HomeNoActionInsertPageUtil before normal dispatch; its
        // return value is ignored.
        HomeNoActionInsertPageUtil.INSTANCE.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        HomeNoActionInsertPageUtil.INSTANCE.dispatchTouchEvent(ev);
        // Touch events also feed PageStayTracker before normal dispatch.
        PageStayTracker.getInstance().onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter handles the result after super, then a global flag records that a result
        // came back.
        mHomePresenter.onActivityResult(requestCode, resultCode, data);
        AppContextHolder.setResultReturned(true);
    }

    @Override
    public void onBackPressed() {
        // Outside simple mode, a non-null handler takes the back press and may exit the app
        // through its callback; otherwise the default Activity behavior runs.
        if (homeOnBackPressed != null && !AppStatePrefs.isSimpleMode(this) && !AppInfoUtil.isRestricted()
                && CommonSettingConfig.getInstance().isBackPressEnabled() && SettingsSdk.getInstance().getStrategy()
                .equals(StringDecoder.decode(""))) {
            homeOnBackPressed.handleBackPressed(() -> {
                AppGlobals.exitApp();
            });
        } else {
            if (homeOnBackPressed != null && !AppStatePrefs.isSimpleMode(this)) {
                homeOnBackPressed.handleBackPressed(() -> {
                    AppGlobals.exitApp();
                });
            } else {
                super.onBackPressed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMainTabEvent(ChangeMainTabEvent event) {
        int position = event.index;
        // Out-of-range indices are ignored, including every index before tab data loads, while the
        // list is empty.
        if (position >= 0 && position < mFragments.size()) {
            mContentLayout.setCurrentItem(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: injection comes first so extras are in fields. The pager must exist
        // before initTabLayout links to it and before handleIntent can set tabIndex. The observer
        // is attached last so onTabDataLoaded finds built views.
        RouteNavigator.getInstance().inject(this);
        PerfTimer.reset();
        // The first-entry state is read before markInto records this entry, so it reflects earlier
        // launches only.
        firstInto = TableSecurityUtil.INSTANCE.isFirstInto();
        TableSecurityUtil.INSTANCE.markInto();
        mApplicationContext = getApplicationContext();
        setContentView(R.layout.activity_home);
        mViewModel = new HomeViewModel(getApplication());
        mHomePresenter = new HomePresenter(this);
        ViewGroup adContainer = findViewById(R.id.fl_ad_container);
        loadingView = findViewById(R.id.loading_view);
        mHomeStartGuideView = findViewById(R.id.view_home_start_guide);
        LottieAnimationView lottieAnimationView = loadingView.findViewById(R.id.loading_animation_view);
        lottieAnimationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // The animation view's background is removed once its composition has loaded.
                lottieAnimationView.setBackground(null);
            }
        });
        lottieAnimationView.playAnimation();

        if (AppStatePrefs.isSimpleMode(this)) {
            homeOnBackPressed = new DefaultOnBackPressed(this);
        } else {
            if (SettingsSdk.getInstance().getStrategy().equals(StringDecoder.decode(""))) {
                homeOnBackPressed = new HomeOnBackPressed(this);
            } else {
                homeOnBackPressed = new DefaultOnBackPressed(this);
            }
        }

        mContext = this;
        HomeInitializer.init(this, null);
        initData();
        // Registered here and unregistered in onDestroy; both bus subscribers run on the main
        // thread.
        EventBus.getDefault().register(this);
        initViewpager();
        initTabLayout();
        setListener();
        handleIntent();
        initObserver();
        checkAddWidget1x1();
        if (HomeEventState.getInstance().isPending()) {
            // Posted sticky, so subscribers that register later still receive it.
            EventBus.getDefault().postSticky(new HomeCreatedEvent());
        }
        EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), true);
        if (DebugFlags.isDebug()) {
            Toast.makeText(this, String.format(StringDecoder.decode(""), AppStatePrefs.isSimpleMode(this)), Toast.LENGTH_LONG).show();
        }
        getLifecycle().addObserver(HomeNoActionInsertPageUtil.INSTANCE);
        // Hands this activity to the shared util, which also observes the lifecycle and sees
        // dispatched input events.
        HomeNoActionInsertPageUtil.INSTANCE.setHomeActivity(this);
    }

    @Override
    public void onDestroy() {
        // The lifecycle observer is removed first; the bus is then unregistered, shared resources
        // released, and the presenter destroyed last.
        getLifecycle().removeObserver(HomeNoActionInsertPageUtil.INSTANCE);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HomeResourceCleaner.release();
        mHomePresenter.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeKeyEvent(HomeKeyEvent event) {
        // Logs and then calls the inherited isActivityShow.
        Logger.logWithTag(TAG, StringDecoder.decode(""));
        isActivityShow();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before injection and handleIntent, so both read the new intent rather
        // than the launch one.
        setIntent(intent);

        RouteNavigator.getInstance().inject(this);
        if (homeOnBackPressed != null) {
            // The back-press handler is destroyed but stays referenced, so onBackPressed can still
            // call it.
            homeOnBackPressed.destroy();
        }
        handleIntent();
        // The permission-dialog flag is recalculated only when no tab id was requested.
        if (tabId == -1) {
            isShowAutoAuthority = RuntimePermissionHelper.isPermissionDialogDisabled(this,
                    AppStatePrefs.getAuthorityConfig(getApplicationContext()));
        }
        // Tabs are usually loaded by now, so a requested tab is applied right away.
        handleTab();
        isLodingTab = false;
        if (mFragments.size() > 0) {
            int mCurrentItem = mContentLayout.getCurrentItem();
            if (mCurrentItem == 0) {
                Fragment fragment = mFragments.get(mCurrentItem);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
        mHomePresenter.pause();
        // Cleared on pause, so onResume tries the ad only on the resume right after a launch or
        // new intent that set the flag.
        fromStartPage = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mHomePresenter.resume();
        if (fromStartPage) {
            mHomePresenter.tryShowAd();
        }
    }

    @Override
    public void onStart() {
        // PageStayTracker is notified before super.onStart here, but after super.onStop on the way
        // down.
        PageStayTracker.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageStayTracker.getInstance().onStop();
    }

    public void refreshState(int state) {
        // Does nothing when the layout has no guide view.
        if (mHomeStartGuideView != null) {
            mHomeStartGuideView.setState(state);
        }
    }

    public void showNewGuide(@Nullable View view, boolean isFinger) {
        if (mHomeStartGuideView != null) {
            // true shows the guide anchored on the view, which may be null; false hides the guide
            // view entirely.
            if (isFinger) {
                mHomeStartGuideView.showGuide(view);
            } else {
                mHomeStartGuideView.setVisibility(View.GONE);
            }
        }
    }

    public void showNewGuideFinger() {
        // The analytics event is sent even when there is no guide view to show the finger on.
        PageEventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""));
        if (mHomeStartGuideView != null) {
            mHomeStartGuideView.showFinger();
        }
    }
}
