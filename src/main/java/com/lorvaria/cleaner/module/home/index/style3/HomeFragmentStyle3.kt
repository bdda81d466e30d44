/*
 * Runs a home screen that ties a scan view, a scrolling title bar and two recycler lists to
 * LiveData from a HomeStyle3ViewModel created in onCreate. Main list data goes through the view
 * model's sortData and renderAnimData before reaching the async adapter. The first delivery plays
 * a slide-in layout animation, and when it ends a guide may be shown over the first row for new
 * users. The fragment listens on EventBus from onCreate to onDestroy and hands CleanTaskEvent
 * actions to the view model's queue. Each resume asks the view model to resume after a delay; only
 * resumes that follow a pause also refresh the title bar and memory view.
 */
package com.lorvaria.cleaner.module.home.index.style3

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.base.view.ObservableScrollView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.adapter.BindingAdapter
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent
import com.lorvaria.cleaner.module.home.index.style3.view.HomeGuideView
import com.lorvaria.cleaner.module.home.index.style3.view.HomeScanView
import com.lorvaria.cleaner.module.home.index.view.HomeMemoryView
import com.lorvaria.cleaner.module.home.index.view.HomeTitleBarView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppStatePrefs
import unnamed.EventTracker
import unnamed.HomeGuideEvent
import unnamed.Logger
import unnamed.RouteNavigator
import unnamed.StringDecoder

class HomeFragmentStyle3 : LazyAndroidXFragment() {


    /**
     * Set in onPause and never cleared, so onResume can tell the first resume from later ones.
     */
    private var mHasPause: Boolean = false

    /**
     * Created on the first checkGuideView call and reused afterwards.
     */
    private var mGuideView: HomeGuideView? = null

    /**
     * 首次进入
     */
    var mFirstInit = true

    /**
     * Built directly in onCreate, so every onCreate makes a new instance; it is null when no
     * activity is attached, so every use below is null-safe.
     */
    var mViewModel: HomeStyle3ViewModel? = null
    var mAdapter: MultiTypeAsyncAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, which is longer than the view's life, so
        // handlers must not assume a view exists.
        EventBus.getDefault().register(this)
        mViewModel = activity?.application?.let { HomeStyle3ViewModel(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeGuide(event: HomeGuideEvent) {
        when (event.what) {
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_style_3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView calls requireView throughout, so it must run only after onCreateView has
        // returned a view.
        initView()
    }


    private fun initView() {
        // Every scroll passes the vertical offset to the title bar, which adjusts itself to it.
        requireView().findViewById<ObservableScrollView>(R.id.sv_view)
            .setScrollViewListener { _, _, scrollY, _, _ ->
                requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar)
                    .applyScrollProgress(scrollY)
            }

        // Items match by equality, but their contents never count as equal, so every matched item
        // is rebound on each setData.
        mAdapter = MultiTypeAsyncAdapter(object :
            DiffUtil.ItemCallback<MultiTypeAsyncAdapter.AdapterItem>() {
            override fun areItemsTheSame(
                oldItem: MultiTypeAsyncAdapter.AdapterItem,
                newItem: MultiTypeAsyncAdapter.AdapterItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: MultiTypeAsyncAdapter.AdapterItem,
                newItem: MultiTypeAsyncAdapter.AdapterItem
            ): Boolean {
                return false
            }

        })

        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter?.setSetIsRecyclable(false)
            adapter = mAdapter
            // Because contents always differ, each update reports changes; with no item animator,
            // those changes are not animated.
            itemAnimator = null
        }



        // A finished scan is passed to the view model through onScanEnd.
        requireView().findViewById<HomeScanView>(R.id.hsv_view)
            .scanningEndCallback = Observer { newScore ->
                mViewModel?.onScanEnd()
            }

        requireView().findViewById<HomeScanView>(R.id.hsv_view).setOnClickListener {
            // Taps are ignored while a scan runs; otherwise the tap opens the route and logs three
            // tracking events.
            if (requireView().findViewById<HomeScanView>(R.id.hsv_view).isScanning()) {
                return@setOnClickListener
            }
            RouteNavigator.getInstance().route(
                Uri.parse(StringDecoder.decode(""))
            )
                .navigation()
            EventTracker.trackClick(StringDecoder.decode(""))
            EventTracker.trackEventWithParams(StringDecoder.decode(""), StringDecoder.decode(""))
            EventTracker.trackView(StringDecoder.decode(""))
        }


        mViewModel?.apply {
            // Each emission is sorted and then prepared for animation by the view model before the
            // adapter receives it.
            listData.observe(viewLifecycleOwner) {
                mAdapter?.let { adapter ->
                    mViewModel?.let { model ->
                        adapter.setData(model.renderAnimData(model.sortData(it)))
                    }
                }
                // mFirstInit is cleared only here, so if this fragment instance recreates its
                // view, the entry animation does not play again.
                if (mFirstInit) {
                    animView(requireView().findViewById(R.id.recycler_view))
                    mFirstInit = false
                }
            }

            // The bottom list is filled through the shared BindingAdapter helper rather than
            // through mAdapter.
            listBottomData.observe(viewLifecycleOwner) {
                BindingAdapter.setRecycleAdapterData(
                    requireView().findViewById(R.id.recycler_view_bottom),
                    it
                )
            }

            welfareData.observe(viewLifecycleOwner) {
                requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar)
                    .setWelfareData(it)
            }

            // Each score is animated from zero, so an emission of 85 runs animateScore(0, 85) even
            // if 80 was shown before.
            totalScore.observe(viewLifecycleOwner) {
                requireView().findViewById<HomeScanView>(R.id.hsv_view)
                    .animateScore(0, it)
                EventTracker.trackEvent(StringDecoder.decode(""), it.toString(), "", "")
            }

            animAction.observe(viewLifecycleOwner) {
                requireView().findViewById<HomeScanView>(R.id.hsv_view)
                    .bind(it)
            }

            // true switches the scan view to its scanning state, and false switches it to its
            // score state.
            handleScan.observe(viewLifecycleOwner) {
                if (it) {
                    requireView().findViewById<HomeScanView>(R.id.hsv_view).showScanningState()
                } else {
                    requireView().findViewById<HomeScanView>(R.id.hsv_view).showScoreState()
                }
            }
        }

    }

    private fun animView(view: RecyclerView) {
        // Old users get the slide_right animation and new users get the new_user variant.
        val anim = android.view.animation.AnimationUtils.loadLayoutAnimation(
            context,
            if (AppStatePrefs.isOldUser()) {
                R.anim.layout_animation_slide_right
            } else {
                R.anim.layout_animation_slide_right_new_user
            }
        )

        // 必须先执行setLayoutAnimation从无到有才能触发
        view.layoutAnimation = anim

        // The guide check waits for the end of the animation, so the first row has reached its
        // final position when its location is measured.
        view.layoutAnimationListener =
            object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {
                }

                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    checkGuideView()
                }

                override fun onAnimationStart(animation: android.view.animation.Animation?) {
                }

            }

        // The animation starts on the next layout pass.
        view.scheduleLayoutAnimation()
    }


    /**
     * 展示引导
     */
    private fun checkGuideView() {
        // Stops a second guide from opening while one is already on screen.
        if (mGuideView?.isShowing == true) {
            return
        }

        // 仅新用户展示引导
        if (AppStatePrefs.isOldUser()) {
            return
        }

        if (mGuideView == null) {
            initCommonGuideView()
        }

        calculatedFirstItemPositionAndShowGuide(mGuideView)
    }

    /**
     * 计算第一个item的位置并展示引导
     */
    private fun calculatedFirstItemPositionAndShowGuide(guideView: HomeGuideView?) {
        // Receives the row's window coordinates: x in index 0 and y in index 1.
        val location = IntArray(2)
        requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
            .getChildAt(0)?.let {
                it.getLocationInWindow(location)
                guideView?.show(
                    activity,
                    HomeGuideView.TYPE.NEW_CLEAN_ITEM,
                    location[0],
                    location[1],
                    it.width,
                    it.height
                )
                AppStatePrefs.markGuideShown()
                // The title bar is hidden while the guide covers the screen; onDismiss shows it
                // again.
                requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar).setHiddenByUser(true)
            }
    }

    /**
     * 普通引导
     */
    private fun initCommonGuideView() {
        mGuideView = HomeGuideView(activity).apply {
            setOnClickListener(object : HomeGuideView.OnGuideClickListener {
                // A tap on the highlighted area is passed to the view model.
                override fun onCoverClick(type: HomeGuideView.TYPE) {
                    mViewModel?.handleCoverClick()
                }

                override fun onDismiss(type: HomeGuideView.TYPE) {
                    requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar)
                        .setHiddenByUser(false)
                }
            })
        }
    }


    /**
     * Results reach the observers registered in initView.
     */
    override fun lazyInit() {
        mViewModel?.fetchData()

    }

    override fun onPause() {
        super.onPause()

        mHasPause = true

    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageShow(StringDecoder.decode(""))
        // Old users wait 600 ms and new users 1 ms; if no view exists, the post is skipped and
        // onResume is not called.
        val baseThreshold = if (AppStatePrefs.isOldUser()) 600L else 1L
        view?.postDelayed({
            // isFirstIn comes from the base fragment, and mViewModel is read when the delayed call
            // runs.
            mViewModel?.onResume(isFirstIn)
        },baseThreshold)

        // The first resume stops here, so the refresh below runs only after an earlier onPause.
        if (!mHasPause) {
            return
        }
        // mHasSelect comes from the base fragment; the refresh runs only while it is true.
        if (mHasSelect) {
            requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar).refreshTipState()
            requireView().findViewById<HomeMemoryView>(R.id.view_memory).onResume()
        }
    }


    /**
     * With the default POSTING mode, this runs on the poster's thread, so enterQueue may be called
     * off the main thread.
     */
    @Subscribe
    fun onTaskCall(task: CleanTaskEvent) {
        Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + task.actionType)
        mViewModel?.enterQueue(task.actionType)
    }
}
