/*
 * Drives a home screen fragment. newInstance picks this class or one of two style subclasses from
 * an id. onCreateView binds the views and then subscribes to three LiveData streams from
 * HomeFragmentViewModel. Scan-state emissions flow into onTopScanDataChanged, which swaps texts,
 * button backgrounds, the header animation and the scroll listener that tints the title bar, while
 * list emissions refill the lists that the two grid adapters share. Clicks route through
 * RouteNavigator and record analytics; a screen ad may load on resume, and an unlock ad plays
 * before a locked tool opens. mHomeTopScanData keeps the last scan state, and the clean button
 * reads it on every tap.
 */
package com.lorvaria.cleaner.module.home.index.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel;
import com.lorvaria.cleaner.module.home.index.style3.HomeFragmentStyle3;
import com.lorvaria.cleaner.module.home.index.style4.HomeFragmentStyle4;
import com.lorvaria.cleaner.view.CleanRippleButtonView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionLauncher;
import unnamed.FeaturePageLauncher;
import unnamed.AppStatePrefs;
import unnamed.AppPrefs;
import unnamed.BottomToolItem;
import unnamed.EventTracker;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.MiddleFeatureItem;
import unnamed.RuntimePermissionHelper;
import unnamed.RouteNavigator;
import unnamed.StringDecoder;
import unnamed.TopScanData;

@Route(path = "/clean/HomeFragmentEx")
public class HomeFragmentEx extends LazyAndroidXFragment implements RuntimePermissionHelper.PermissionCallback, View.OnClickListener{

    /**
     * Chooses the concrete fragment by comparing id against decoded strings. Two values give
     * HomeFragmentStyle3, a third gives HomeFragmentStyle4, and anything else, including null
     * because equals is called on the decoded string, gives HomeFragmentEx. The id is never put
     * into the bundle, so the created fragment cannot read it back from its arguments.
     */
    public static LazyAndroidXFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        LazyAndroidXFragment fragment;
        if (StringDecoder.decode("").equals(id) || StringDecoder.decode("").equals(id)) {
            fragment = new HomeFragmentStyle3();
        }else if (StringDecoder.decode("").equals(id)) {
            fragment = new HomeFragmentStyle4();
        }
        else {
            fragment = new HomeFragmentEx();
        }
        fragment.setArguments(bundle);

        return fragment;
    }


    private ImageView weatherIcon;
    private TextView temperateView, locationView, weatherTypeView;
    private View weatherUtil;

    private ImageView ivLogo;
    private LottieAnimationView scanLottieView;
    private LinearLayout llVirus;
    private CleanRippleButtonView tvClean;
    private TextView tvCleanTitle,tvCleanTitleTip,tvCleaningApp ,tvCleawnComplete;
    private ImageView cleanEndImg,lottieViewBg,ivMe,lottieViewBgBlue,lottieViewBgOrange;
    private TextView tvMe;
    private RecyclerView middleFeatureRv, bottomToolsRv;
    private LottieAnimationView fingerLottie;
    /**
     * Backing list handed to middleFeatureAdapter when it is built; updateMiddleFeatures refills
     * it in place, so the adapter keeps reading the same list object.
     */
    private List<MiddleFeatureItem> middleFeatureData = new ArrayList<>();
    private BaseQuickAdapter<MiddleFeatureItem, BaseViewHolder> middleFeatureAdapter;
    /**
     * Same shared-list arrangement as middleFeatureData, used by bottomToolsAdapter and by
     * onBottomToolClick to resolve the tapped item by position.
     */
    private List<BottomToolItem> bottomToolsData = new ArrayList<>();
    private BaseQuickAdapter<BottomToolItem, BaseViewHolder> bottomToolsAdapter;
    private HomeFragmentViewModel homeFragmentViewModel;
    private View viewClickClean;
    private AdWorker mAdWorker;


    private Random mRandom = new Random();

    /**
     * Last scan data applied by onTopScanDataChanged, and null until the first emission. The next
     * emission compares its state against this value to decide whether to restart the header
     * animation, and onClick reads it to choose between re-scanning and opening the clean page.
     */
    private TopScanData mHomeTopScanData;
    /**
     * Cleared at the end of the first onResume, so refreshData runs only on later resumes.
     */
    private boolean isFirstVisitPage = true;
    private Boolean mClickLottie = false;
    /**
     * Set once the guide-mask path has run in state 2; while it is true, state 2 no longer starts
     * the finger hint.
     */
    private Boolean hasShowMask = false;
    private Boolean videoEnd = false;

    /**
     * Set true on each clean-button click and set false 3045 ms after the header animation starts,
     * through the listener added in initView.
     */
    private Boolean isScanningAnimation = true;
    private ImageView mImageLock;
    private LinearLayout mLLTitle;
    private NestedScrollView mNestedScrollView;

    private void onBottomToolClick(BaseQuickAdapter adapter, View view, int position) {
        BottomToolItem bottomToolItem = bottomToolsData.get(position);
        // State 1 marks a locked tool: instead of navigating, an unlock ad is loaded, and the
        // route string is passed back to the view model when the ad closes.
        if (bottomToolItem.getState() == 1) {
            showUnlockAd(bottomToolItem.getRoute().toString());
        } else {
            // One tool, matched by comparing its title with a decoded string, opens with an extra
            // string and two boolean flags; every other tool navigates with the bare route.
            if (bottomToolItem.getTitle().equals(StringDecoder.decode(""))) {
                RouteNavigator.getInstance().buildUri(bottomToolItem.getRoute()).withString(StringDecoder.decode(""), StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), true).withBoolean(StringDecoder.decode(""), true).navigation();
            } else {
                RouteNavigator.getInstance().buildUri(bottomToolItem.getRoute()).navigation();
            }

            // Only the first matching route marker records an event, and a route that contains
            // neither marker records nothing here.
            if (bottomToolItem.getRoute().toString().contains(StringDecoder.decode(""))) {
                ActionLauncher.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (bottomToolItem.getRoute().toString().contains(StringDecoder.decode(""))) {
                ActionLauncher.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // Runs for locked and unlocked tools alike and is keyed by the tool title.
        EventTracker.trackEvent(StringDecoder.decode(""), bottomToolItem.getTitle(), "");
    }

    /**
     * Applies one emission of top scan data. States 1 and 2 show the title texts and differ in
     * button background, ripple and title-bar colour; any other state shows the end image and the
     * completion text. Each branch first resets the title bar to fully transparent white and
     * installs its own scroll listener, so the bar colour follows the current state as the user
     * scrolls.
     */
    private void onTopScanDataChanged(TopScanData topScanData) {
        // Replay the scan animation only when the scan state actually changed
        boolean needAnimUpdate = mHomeTopScanData == null || topScanData.getScanState() != mHomeTopScanData.getScanState();
        if (topScanData.getScanState() == 1) {
            tvCleanTitle.setText(topScanData.getTitle());
            tvCleanTitleTip.setText(topScanData.getTitleTip());

            tvCleanTitle.setVisibility(View.VISIBLE);
            lottieViewBg.setVisibility(View.GONE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setVisibility(View.VISIBLE);
            scanLottieView.setVisibility(View.VISIBLE);

            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvCleaningApp.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_scaning);

            mLLTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onScanScrollBlue(v, scrollX, scrollY, oldScrollX, oldScrollY);

                }
            });

        } else if (topScanData.getScanState() == 2) {
            // The ripple starts here; showFingerAnim stops it when the finger hint appears, and
            // the final branch stops it too.
            tvClean.startRipple();
            tvCleanTitle.setText(topScanData.getTitle());
            tvCleanTitleTip.setText(topScanData.getTitleTip());
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setTvBtnText(StringDecoder.decode(""));
            // Runs hideShowViewConversion with the blue background as the view animated from 1 to
            // 0 and the orange one from 0 to 1. The final branch and onClick restore blue to alpha
            // 1 and orange to alpha 0 directly.
            hideShowViewConversion(lottieViewBgBlue, lottieViewBgOrange, 500L);

            tvCleaningApp.setVisibility(View.VISIBLE);

            tvClean.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);

            tvClean.setBackgroundResource(R.drawable.btn_clean_one_key_scan);
            // canShowGuideMask returns false, so this branch goes to showFingerAnim unless
            // hasShowMask is already set.
            if (canShowGuideMask()) {
                hasShowMask = true;
                final HomeActivity parent = getPActivity();
                if (parent != null) {
                    parent.showNewGuideFinger();
                }
            } else {
                if (!hasShowMask) {
                    showFingerAnim();
                }
            }

            mLLTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onScrollOrange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            });

        } else {
            tvClean.stopRipple();

            scanLottieView.setVisibility(View.VISIBLE);
            lottieViewBgOrange.setAlpha(0.0f);
            lottieViewBgBlue.setAlpha(1.0f);
            tvCleanTitle.setVisibility(View.GONE);
            tvCleanTitleTip.setVisibility(View.GONE);
            tvCleaningApp.setVisibility(View.GONE);
            tvClean.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvClean.setBackgroundResource(R.drawable.btn_clean_scan_again);
            cleanEndImg.setImageResource(R.drawable.acceleration_guard_clean_end_ball);
            cleanEndImg.setVisibility(View.VISIBLE);
            tvCleawnComplete.setVisibility(View.VISIBLE);

            mLLTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onCleanDoneScrollBlue(v, scrollX, scrollY, oldScrollX, oldScrollY);

                }
            });
            // Forced true so that every emission of the end state restarts the header animation,
            // even when the previous emission had the same state.
            needAnimUpdate = true;
        }

        if (needAnimUpdate) {
            scanLottieView.cancelAnimation();
            // Each branch of the conditional decodes a literal: state 1 selects one animation
            // asset, and every other state selects the other.
            scanLottieView.setAnimation(StringDecoder.decode(topScanData.getScanState() == 1 ? "" : ""));

            scanLottieView.playAnimation();
        }
        // Stored last, so the comparison at the top of this method always sees the previous
        // emission.
        mHomeTopScanData = topScanData;
    }

    /**
     * Copies the data into the list the adapter was built with and then redraws the whole grid; an
     * empty list clears the grid. The adapter must already exist, which holds because initView
     * runs before initData subscribes.
     */
    private void updateMiddleFeatures(List<MiddleFeatureItem> data) {
        middleFeatureData.clear();
        middleFeatureData.addAll(data);
        middleFeatureAdapter.notifyDataSetChanged();
    }

    /**
     * Same in-place refill as updateMiddleFeatures, for the bottom tool grid.
     */
    private void updateBottomTools(List<BottomToolItem> data) {
        bottomToolsData.clear();
        bottomToolsData.addAll(data);
        bottomToolsAdapter.notifyDataSetChanged();
    }

    /**
     * Adds an inner gap to a two-column grid. Even positions (left column) get right padding of
     * cpt_6dp, and odd positions (right column) get left padding, so two neighbours in a row sit
     * two cpt_6dp apart: positions 0 and 1 end up 12dp apart if the dimension is 6dp. A view with
     * no adapter position (-1) gives -1 from Java's remainder, matches neither branch and keeps
     * whatever outRect already held.
     */
    public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            parent.getAdapter();
            if (position % 2 == 0) {
                outRect.set(0, 0, (int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0);
            } else if (position % 2 == 1) {
                outRect.set((int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0, 0, 0);
            }
        }

    }

    /**
     * Returns the host only when it is a HomeActivity, and null when the fragment is detached or
     * hosted elsewhere; every caller checks for null before use.
     */
    private HomeActivity getPActivity() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            return ((HomeActivity) activity);
        }
        return null;
    }

    /**
     * Makes both views VISIBLE first so the transition can be seen. It then animates a property
     * named by a decoded string from 1 to 0 on hideView over aLong ms, and from 0 to 1 on showView
     * over a fixed 500 ms. The one caller passes 500L, so both animations finish together. If
     * either view is null, the whole transition is skipped.
     */
    private void hideShowViewConversion(View hideView, View showView, Long aLong) {
        if (hideView != null && showView != null) {
            hideView.setVisibility(View.VISIBLE);
            showView.setVisibility(View.VISIBLE);
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(hideView, StringDecoder.decode(""), 1f, 0f);
            oa1.setDuration(aLong);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(showView, StringDecoder.decode(""), 0f, 1f);
            oa2.setDuration(500);
            oa2.start();
            oa1.start();
        }
    }

    /**
     * Tracks the click by title, then treats the item's key as a route path and navigates to it.
     * Afterwards one of two extra events is recorded if the path contains one of two decoded
     * markers, checked in order.
     */
    private void onMiddleFeatureClick(BaseQuickAdapter adapter, View view, int position) {
        EventTracker.trackEvent(StringDecoder.decode(""), middleFeatureData.get(position).getTitle(), "");
        String routePath = middleFeatureData.get(position).getKey();
        RouteNavigator.getInstance().buildPath(routePath).navigation();
        if (routePath.contains(StringDecoder.decode(""))) {
            ActionLauncher.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (routePath.contains(StringDecoder.decode(""))) {
            ActionLauncher.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

    /**
     * Builds a two-column grid bound to bottomToolsData, with the inner-gap decoration; clicks are
     * resolved by position from the same list.
     */
    private void initBottomTools() {
        bottomToolsAdapter = new BaseQuickAdapter<BottomToolItem, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_home_tools, bottomToolsData) {
            @Override
            public void convert(BaseViewHolder helper, BottomToolItem item) {
                helper.setText(com.x.s.ig.R.id.tv_title, item.getTitle()).setText(R.id.tv_msg, item.getSummary()).setImageResource(R.id.iv_icon, item.getIconRes());
            }
        };
        bottomToolsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bottomToolsRv.setAdapter(bottomToolsAdapter);
        bottomToolsRv.addItemDecoration(new GridSpaceItemDecoration());
        bottomToolsAdapter.setOnItemClickListener((adapter, view, position) -> onBottomToolClick(adapter, view, position));
    }

    /**
     * Creates the view model with this fragment and subscribes to its three streams with the view
     * lifecycle, so updates stop when the view is destroyed and a recreated view subscribes again.
     * This must run after initView, because each observer touches views or adapters that initView
     * creates.
     */
    private void initData() {
        homeFragmentViewModel = new HomeFragmentViewModel(this);
        homeFragmentViewModel.getTopScanData().observe(getViewLifecycleOwner(), topScanData -> onTopScanDataChanged(topScanData));
        homeFragmentViewModel.getMiddleFeaturesList().observe(getViewLifecycleOwner(), middleFeatures -> updateMiddleFeatures(middleFeatures));
        homeFragmentViewModel.getBottomToolsList().observe(getViewLifecycleOwner(), bottomTools -> updateBottomTools(bottomTools));
    }

    /**
     * Three-column grid bound to middleFeatureData, with no spacing decoration.
     */
    private void initMiddleFeature() {
        middleFeatureRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        middleFeatureAdapter = new BaseQuickAdapter<MiddleFeatureItem, BaseViewHolder>(R.layout.item_home_middle_feature, middleFeatureData) {
            @Override
            public void convert(BaseViewHolder helper, MiddleFeatureItem item) {
                helper.setText(com.x.s.ig.R.id.tv_title, item.getTitle()).setText(R.id.tv_msg, item.getSummary()).setImageResource(R.id.iv_icon, item.getIconRes());
            }
        };
        middleFeatureRv.setAdapter(middleFeatureAdapter);
        middleFeatureAdapter.setOnItemClickListener((adapter, view, position) -> onMiddleFeatureClick(adapter, view, position));

    }


    /**
     * Looks up every view, sets the starting state and listeners, then builds both grids. The blue
     * background starts fully opaque and the orange one fully transparent. The title bar starts
     * transparent, with the blue scroll tint, until the first scan emission installs its own
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        weatherIcon =  view.findViewById(R.id.weather_iv);
        temperateView =  view.findViewById(R.id.weather_title_size);
        locationView =  view.findViewById(R.id.weather_location);
        weatherTypeView =  view.findViewById(R.id.weather_type);
        weatherUtil =  view.findViewById(R.id.weather_title_size_util);
        llVirus = view.findViewById(R.id.ll_virus);
        lottieViewBgBlue = view.findViewById(R.id.lottie_view_bg_blue);
        lottieViewBgOrange = view.findViewById(R.id.lottie_view_bg_orange);
        lottieViewBgOrange.setAlpha(0.0f);
        lottieViewBgBlue.setAlpha(1.0f);
        tvClean = view.findViewById(R.id.tv_clean);
        viewClickClean =  view.findViewById(R.id.view_click_clean);
        tvCleawnComplete = view.findViewById(R.id.tv_cleawn_complete);
        lottieViewBg = view.findViewById(R.id.lottie_view_bg);
        tvClean.setOnClickListener(this);
        llVirus.setOnClickListener(this);

        mLLTitle = view.findViewById(R.id.llTitle);
        mImageLock = view.findViewById(R.id.ivLock);
        mNestedScrollView = view.findViewById(R.id.scrollView);
        middleFeatureRv = view.findViewById(R.id.rv_feature);
        bottomToolsRv = view.findViewById(R.id.rv_bottom_feature);
        tvCleanTitle = view.findViewById(R.id.tv_clean_title);
        tvCleanTitleTip = view.findViewById(R.id.tv_clean_title_tip);
        tvCleaningApp = view.findViewById(R.id.tv_cleaning_app);
        cleanEndImg = view.findViewById(R.id.clean_end_img);
        fingerLottie = view.findViewById(R.id.lottie_view_clean);
        scanLottieView = view.findViewById(R.id.lottie_view);
        mLLTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onHomeScrollBlue(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        scanLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 3045 ms after each start of the header animation, isScanningAnimation is
                // cleared, whether or not a click set it again in the meantime.
                MainThreadExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isScanningAnimation) {
                            isScanningAnimation = false;
                        }
                    }
                }, 3045);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        tvClean.initAnimation();

        ivMe = view.findViewById(R.id.img_me);
        tvMe = view.findViewById(R.id.tv_me);
        ivMe.setOnClickListener(this);
        tvMe.setOnClickListener(this);
        viewClickClean.setOnClickListener(this);
        AppStatePrefs.prepare();
        initMiddleFeature();
        initBottomTools();


        // The guide is requested from a one-shot pre-draw listener, so the host activity receives
        // tvClean after it has been laid out. The listener removes itself on first use, and
        // returning true lets the frame draw.
        if (canShowGuideMask()) {
            if (tvClean != null) {
                tvClean.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        final HomeActivity activity = getPActivity();
                        if (activity != null) {
                            activity.showNewGuide(tvClean, true);
                        }
                        tvClean.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Uses scrollY directly as the alpha: scrollY 0 gives a transparent bar, 100 gives alpha 100
     * of 255 (about 39%), and 255 or more gives the opaque colour (9, 182, 254).
     */
    private void onHomeScrollBlue(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb((int) scrollY, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb((int) 255, 9, 182, 254));
        }
    }

    /**
     * Installed for scan state 1, with the same ramp and colour as onHomeScrollBlue.
     */
    private void onScanScrollBlue(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fade the title bar in as the content scrolls, fully opaque from 255px on
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb((int) scrollY, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb((int) 255, 9, 182, 254));
        }
    }

    /**
     * Installed for scan state 2. It uses the same 0 to 255 ramp toward orange (255, 126, 64); for
     * example, scrollY 128 gives a roughly half-transparent orange bar.
     */
    private void onScrollOrange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb((int) scrollY, 255, 126, 64));
        } else {
            mLLTitle.setBackgroundColor(Color.argb((int) 255, 255, 126, 64));
        }
    }

    /**
     * Installed for the final scan state, with the same ramp back to the blue colour.
     */
    private void onCleanDoneScrollBlue(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb((int) scrollY, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb((int) 255, 9, 182, 254));
        }
    }

    @SensorsDataInstrumented
    private void onFingerLottieClick(View v) {
        tvClean.performClick();
        fingerLottie.cancelAnimation();
        fingerLottie.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the finger hint only while a stored boolean (default true) is true, and writes false
     * once setup is done, so later calls skip the hint until that flag is true again. The clean
     * button's ripple is stopped while the hint plays.
     */
    private void showFingerAnim() {
        if (ActionLauncher.getBoolean(getContext(), StringDecoder.decode(""), true)) {
            tvClean.stopRipple();
            fingerLottie.setVisibility(View.VISIBLE);
            fingerLottie.playAnimation();
            fingerLottie.setOnClickListener(v -> onFingerLottieClick(v));
            fingerLottie.addAnimatorListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Replays the hint after a 1000 ms pause each time it ends, until
                    // onFingerLottieClick hides it.
                    MainThreadExecutor.postDelayed(() -> {
                        if (fingerLottie.getVisibility() == View.VISIBLE) {
                            fingerLottie.playAnimation();
                        }
                    }, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            ActionLauncher.putBoolean(getContext(), StringDecoder.decode(""), false);
        }
    }

    /**
     * Gate read by initView and onTopScanDataChanged. It returns false, so neither guide call
     * runs, and state 2 uses the finger hint instead.
     */
    private boolean canShowGuideMask() {
        return false;
    }

    /**
     * Checks run in order. Blocked or ad-free returns at once. A pending skip is consumed by
     * clearing both the skip and show flags. Otherwise the show flag must be set, and it is
     * cleared before loading, so the next onResume does not load again. The worker is reused while
     * it is non-null and is nulled on close, load failure or show failure, so the next attempt
     * builds a fresh one.
     */
    private void showScreenAd() {
        if (AppStatePrefs.isAdBlocked(getContext()) || AppPrefs.isAdFree()) {
            LogUtils.e(StringDecoder.decode(""));
            return;
        }

        if (AppPrefs.shouldSkipScreenAd()) {
            LogUtils.e(StringDecoder.decode(""));
            AppPrefs.setSkipScreenAd(false);
            AppPrefs.setShowScreenAd(false);
            return;
        }

        if (!AppPrefs.shouldShowScreenAd()) {
            LogUtils.e(StringDecoder.decode(""));
            return;
        }

        AppPrefs.setShowScreenAd(false);

        if (mAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            mAdWorker = new AdWorker(getContext(), adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mAdWorker = null;
                    LogUtils.e(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String errMsg) {
                    super.onAdFailed(errMsg);
                    mAdWorker = null;
                    LogUtils.e(StringDecoder.decode(""));
                }

                // Shows as soon as loading finishes, on whatever activity hosts the fragment at
                // that moment.
                @Override
                public void onAdLoaded() {
                    mAdWorker.show(HomeFragmentEx.this.getActivity());
                    LogUtils.e(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    mAdWorker = null;
                    LogUtils.e(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    LogUtils.e(StringDecoder.decode(""));
                }
            });
        }
        mAdWorker.load();
    }

    /**
     * Replaced on every showUnlockAd call and read back by its listener when loading finishes.
     */
    private AdWorker mUnlockAdWorker;

    /**
     * Needs an attached activity: requireNonNull throws NullPointerException when getActivity
     * returns null. Only onAdClosed passes routerPath to the view model; load or show failures
     * just log and toast, so no unlock result is posted.
     */
    private void showUnlockAd(String routerPath) {
        String adSid = StringDecoder.decode("");
        SceneAdRequest request = new SceneAdRequest(adSid);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        Context context = activity;
        mUnlockAdWorker = new AdWorker(context, request);
        mUnlockAdWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                homeFragmentViewModel.postUnlockResult(routerPath);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(String errMsg) {
                Logger.logInfo(StringDecoder.decode("") + errMsg);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdLoaded() {
                mUnlockAdWorker.show(getActivity());
            }

            @Override
            public void onAdShowFailed() {
                Logger.logInfo(StringDecoder.decode(""));
                ToastUtils.showShort(StringDecoder.decode(""));
            }
        });
        mUnlockAdWorker.load();
    }

    /**
     * Tracks a click on the center clean button, keyed by its current label.
     */
    private void trackAppClickEvent() {
        // Compares the button's current label with a decoded string to pick which of two events is
        // sent, so the label last set by onTopScanDataChanged decides the event.
        String tvCenterBtnText = tvClean.getTvBtn().getText().toString();
        if (StringDecoder.decode("").equals(tvCenterBtnText)) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_virus:
                RouteNavigator.getInstance().buildUri(Uri.parse(StringDecoder.decode(""))).navigation();
                break;
            case R.id.img_me:
            case R.id.tv_me:
                // The entry click is tracked only while tracking is enabled; navigation happens
                // either way.
                if (AppPrefs.isTrackingEnabled()) {
                    EventTracker.trackEntryClick(StringDecoder.decode(""));
                }
                RouteNavigator.getInstance().buildPath(StringDecoder.decode("")).navigation();
                break;
            case R.id.tv_clean:
            case R.id.view_click_clean:
                isScanningAnimation = true;
                // Picks one of two click events, and the flag is cleared so that it affects only
                // this one click.
                if (mClickLottie) {
                    mClickLottie = false;
                    ActionLauncher.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    ActionLauncher.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
                }

                trackAppClickEvent();

                // Reads the last scan state, so at least one emission must have arrived before the
                // button is tapped. In state 3 the backgrounds return to blue, the view model is
                // asked to generate random junk, and the button state is reset; any other state
                // opens the junk clean page.
                if (mHomeTopScanData.getScanState() == 3) {
                    lottieViewBgOrange.setAlpha(0.0f);
                    lottieViewBgBlue.setAlpha(1.0f);
                    homeFragmentViewModel.generateRandomJunk();
                    scanLottieView.setVisibility(View.VISIBLE);
                    tvClean.resetState();
                } else {
                    FeaturePageLauncher.openJunkCleanWithData(getContext(),"");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View setup must come before initData, because the observers write into views and
        // adapters that initView creates.
        View view = inflater.inflate(R.layout.fragment_home_ex, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void lazyInit() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Page tracking runs on every resume. refreshData runs only from the second resume on,
        // since the first resume follows the subscription made in initData. showScreenAd is tried
        // on every resume and relies on its stored flags to limit how often an ad loads.
        super.onResume();
        EventTracker.trackPageStart(StringDecoder.decode(""));
        EventTracker.trackPageExposure(StringDecoder.decode(""));
        if (!isFirstVisitPage) {
            if (homeFragmentViewModel != null) {
                homeFragmentViewModel.refreshData();
            }
        }
        isFirstVisitPage = false;

        showScreenAd();
    }

    @Override
    public void askPermissionResult(int stringResourceId) {

    }

    /**
     * Executor with two core threads, created with each fragment instance and exposed publicly.
     */
    public ScheduledThreadPoolExecutor scheduled = new ScheduledThreadPoolExecutor(2);
}
