/*
 * Builds a home screen from a header score/scan view, a main RecyclerView and a bottom list, all
 * driven by LiveData on HomeStyle4ViewModel. The view model is created in onCreate, so it already
 * exists when initView subscribes to its LiveData in onViewCreated. lazyInit asks it to fetch
 * data, and each list emission passes through sortData and then renderAnimData before reaching the
 * async adapter. CleanTaskEvent messages from EventBus are passed into the view model's queue.
 * After the first list arrives, a slide-in layout animation runs, and 500 ms after it ends a
 * one-time guide overlay is placed over the first row.
 */
package com.lorvaria.cleaner.module.home.index.style4

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.bean.HomeHeaderIconBean
import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent
import com.lorvaria.cleaner.module.home.index.style4.view.HomeGuideView
import com.lorvaria.cleaner.view.ObservableScrollView
import kotlinx.android.synthetic.main.fragment_home_style_4.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.HomeGuideEvent
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.AppStatePrefs
import unnamed.RouteNavigator
import unnamed.StringDecoder

class HomeFragmentStyle4 : LazyAndroidXFragment() {

    var mAdapter: MultiTypeAsyncAdapter? = null

    var mViewModel: HomeStyle4ViewModel? = null

    /**
     * True until the first listData emission, so the slide-in animation and the guide check that
     * follows it happen only once for this fragment instance.
     */
    var mFirstInit = true

    private var mGuideView: HomeGuideView? = null

    /**
     * Set on the first pause and never cleared, so every later onResume counts as a return to the
     * screen.
     */
    private var mHasPause = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_style_4, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate and is paired with the unregister in onDestroy, so
        // events are still received while the fragment is paused or its view is destroyed.
        EventBus.getDefault().register(this)
        // Stays null if the fragment has no activity yet, and every later use goes through a safe
        // call.
        mViewModel = activity?.application?.let { HomeStyle4ViewModel(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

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
        // The view model's resume work is deferred 600 ms and is skipped if the view is already
        // gone.
        view?.postDelayed({
            mViewModel?.onResume()
        }, 600)
        // Header, memory and bottom list refresh only on a return after a pause, not on the first
        // resume, and only when mHasSelect is true.
        if (mHasPause && mHasSelect == true) {
            view_titleBar.refreshTipState()
            view_memory.onResume()
            view_listview.refresh()
        }
    }

    @Subscribe
    fun onTaskCall(task: CleanTaskEvent) {
        Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + task.getActionType())
        // The action type is queued in the view model, which owns the order in which clean tasks
        // are processed.
        mViewModel?.enterQueue(task.getActionType())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeGuide(dw: HomeGuideEvent) {
        dw.what
    }

    private fun initView() {
        sv_view.setScrollViewListener(object : ObservableScrollView.ScrollViewListener {
            override fun onScrollToBottom() {

            }

            override fun onScrollToTop() {
            }

            override fun onScrollChanged(view: ObservableScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                view_titleBar.applyScrollProgress(scrollY)
            }
        })
        // 主列表
        mAdapter = MultiTypeAsyncAdapter(object : DiffUtil.ItemCallback<MultiTypeAsyncAdapter.AdapterItem>() {
            // Identity is reference or data equality of whole adapter items.
            override fun areItemsTheSame(oldItem: MultiTypeAsyncAdapter.AdapterItem, newItem: MultiTypeAsyncAdapter.AdapterItem): Boolean {
                return oldItem == newItem
            }

            // Every matched item is reported as changed, so DiffUtil rebinds all visible items on
            // each setData.
            override fun areContentsTheSame(oldItem: MultiTypeAsyncAdapter.AdapterItem, newItem: MultiTypeAsyncAdapter.AdapterItem): Boolean {
                return false
            }

        })

        recycler_view.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }

        // When the header scan finishes, the view model is notified so it can update scores and
        // lists.
        hsv_view.scanningEndCallback = Observer {
            mViewModel?.onScanEnd()
        }

        hsv_view.setOnClickListener {
            // Clicks are ignored while a scan runs, so neither navigation nor tracking happens
            // mid-scan.
            if (hsv_view.isScanning) {
                return@setOnClickListener
            }
            RouteNavigator.getInstance().build(Uri.parse(StringDecoder.decode(""))).navigation()
            EventTracker.trackClick(StringDecoder.decode(""))
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            EventTracker.trackEntranceClick(StringDecoder.decode(""))
        }

        mViewModel?.run {
            listData.observe(viewLifecycleOwner, Observer<ArrayList<MultiTypeAsyncAdapter.AdapterItem>> {
                // Raw items are sorted first and then given animation data, and the result
                // replaces the adapter contents.
                mViewModel?.let { model ->
                    mAdapter?.setData(model.renderAnimData(model.sortData(it)))
                }
                // The animation starts only after the first data has been set, so rows exist to
                // animate.
                if (mFirstInit) {
                    animView(recycler_view)
                    mFirstInit = false
                }
            })
            listBottomData.observe(viewLifecycleOwner, Observer<List<Any>> {
                // The bottom container is hidden whenever the list is empty; the list view still
                // receives the empty data.
                ll_bottom.visibility = if (it.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                view_listview.setData(it)
            })
            welfareData.observe(viewLifecycleOwner, Observer<List<HomeHeaderIconBean>> {
                view_titleBar.setWelfareData(it)
            })
            totalScore.observe(viewLifecycleOwner, Observer<Float> {
                // The score always animates up from 0 to the new total, for example 0 to 87.5,
                // rather than from the previous value.
                hsv_view.animateScore(0f, it)
                EventTracker.trackWithValue(StringDecoder.decode(""), it.toString(), "", "")
            })
            animAction.observe(viewLifecycleOwner, Observer {
                hsv_view.bindScore(it)
            })
            handleScan.observe(viewLifecycleOwner, Observer {
                // A false value is ignored; only true starts a scan.
                if (it) {
                    hsv_view.startScan()
                }
            })
        }
    }

    private fun animView(view: RecyclerView) {
        val ani = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_right)
        view.layoutAnimation = ani
        view.setLayoutAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                // The guide check waits 500 ms after the slide-in ends, so it measures rows in
                // their final positions.
                MainThreadExecutor.postDelayed({ checkGuideView() }, 500)
            }

            override fun onAnimationStart(p0: Animation?) {
            }

        })
        view.scheduleLayoutAnimation()
    }

    private fun checkGuideView() {
        // Prevents stacking a second overlay while one is visible.
        if (mGuideView?.isShowing() == true) {
            return
        }
        if (!AppStatePrefs.hasShownHomeGuide()) {
            // The guide view is created lazily and reused on later checks.
            if (mGuideView == null) {
                initCommonGuideView()
            }
            calculatedFirstItemPositionAndShowGuide(mGuideView)
        }
    }

    private fun initCommonGuideView() {
        mGuideView = HomeGuideView(activity)
        mGuideView?.setOnClickListener(object : HomeGuideView.OnGuideClickListener {
            override fun onGuideClose(type: HomeGuideView.TYPE) {
                view_titleBar.setHiddenByUser(false)
            }

            override fun onGuideCoverClick(type: HomeGuideView.TYPE) {
                mViewModel?.handleCoverClick()
            }
        })
    }

    /**
     * 计算出第一条item的信息
     */
    private fun calculatedFirstItemPositionAndShowGuide(guideView: HomeGuideView?) {
        val location = IntArray(2)
        val recyclerView = recycler_view
        // The first attached child is the top visible row, which is null if the list has no
        // laid-out rows yet.
        val child: View? = recyclerView.getChildAt(0)
        // With no child, nothing is shown and the shown flag stays unset, so a later check can try
        // again.
        if (child != null) {
            // Window coordinates are used so the overlay can frame the row regardless of scroll
            // offset.
            child.getLocationInWindow(location)
            guideView?.showGuide(activity, HomeGuideView.TYPE.NEW_CLEAN_ITEM, location[0], location[1], child.width, child.height)
            // The guide is marked as shown only after it was actually displayed, so it appears at
            // most once.
            AppStatePrefs.markHomeGuideShown()
            // The title bar is hidden while the guide is up; onGuideClose restores it.
            view_titleBar.setHiddenByUser(true)
        }
    }
}
