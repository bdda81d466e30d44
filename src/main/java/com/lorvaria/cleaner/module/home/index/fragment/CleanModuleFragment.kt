/*
 * Drives the clean module's header and footer in a modular home list. headView inflates the
 * header, binds its views and then subscribes to scan data from HomeFragmentViewModel. The
 * scanState of that data picks one of three layouts: scanning with a Lottie animation, scan
 * finished, or default. The last TopScanData received is kept, so a state change can restart the
 * animation and a button tap can branch on it. Taps on the animation or status images are passed
 * to the clean button, whose handler launches an action, tracks the click and either generates
 * junk or opens the junk-clean page.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.modular.CleanModuleModel
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel
import com.lorvaria.cleaner.view.CleanRippleButtonView
import com.obraren.toolmodularui.ModularFragment
import com.obraren.toolmodularui.ModularViewModel
import unnamed.ActionLauncher
import unnamed.FeaturePageLauncher
import unnamed.AppStatePrefs
import unnamed.AppPrefs
import unnamed.DateUtils
import unnamed.EventTracker
import unnamed.RouteNavigator
import unnamed.StringDecoder
import unnamed.TopScanData

/**
 * 清理
 */
@Route(path = "boost/ModularFragment")
class CleanModuleFragment : ModularFragment(), View.OnClickListener {

    /**
     * Module id parsed from the fragment arguments in onCreateView. It stays -1 when no argument
     * is present, and requestData passes it to the module model.
     */
    var modularId = -1
    private var homeFragmentViewModel: HomeFragmentViewModel? = null

    /**
     * Lets onResume skip the view model refresh on its first call and refresh on every later call.
     */
    private var isFirstVisitPage: Boolean = true
    /**
     * Last scan data seen by the observer. Each new emission is compared with it to detect a state
     * change, and the clean branch of onClick reads it with a non-null assertion.
     */
    private var mHomeTopScanData: TopScanData? = null
    /**
     * Set by the animation and status-image listeners just before they pass a click to tvClean, so
     * onClick can tell those taps from direct button taps. onClick clears it again.
     */
    private var mClickLottie = false

    private var tvCleanTip: TextView? = null
    private var mCleanScanEndView: ImageView? = null
    private var mCleanFinishView: ImageView? = null
    private var imgMe: ImageView? = null
    private var tvMe: TextView? = null
    private var tvCleanTitle: TextView? = null
    private var tvCleaningApp: TextView? = null
    private var tvClean: CleanRippleButtonView? = null
    private var scanLottieView: LottieAnimationView? = null
    private var isScanningAnimation: Boolean = true
    private var tvCleanComplete: TextView? = null
    private var tvCleawnComplete: TextView? = null
    private var lottieViewBg: ImageView? = null


    private var tvCleanTitleTip: TextView? = null

    private var cleanEndImg: ImageView? = null

    /**
     * Stores the id as a string under the argument key; onCreateView reads it back with the same
     * key and toInt.
     */
    fun newInstance(modularIdFormHomeModel: Int): CleanModuleFragment {
        val fragment = CleanModuleFragment()
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode(""), modularIdFormHomeModel.toString())
        fragment.arguments = bundle
        return fragment
    }

    override fun overlayItemDecoration(offset: Int) {
    }

    /**
     * Asks the model built by initModel for this module's data using modularId, then refreshes
     * what the module shows.
     */
    override fun requestData() {
        getModel()?.requestData(modularId)
        updateData()
    }

    override fun headView(): View? {
        val headView: View? = LayoutInflater.from(requireContext()).inflate(R.layout.layout_module_head, null)
        // Views are bound before initData registers the observer, because every observer branch
        // uses those views with non-null assertions.
        initModuleView(headView!!)
        initData()
        updateData()
        return headView
    }

    override fun footView(): View? {
        super.footView()
        val layoutInflater = LayoutInflater.from(requireContext())
        val footView: View? = layoutInflater.inflate(R.layout.layout_module_foot, null)

        val firstStartTime = AppStatePrefs.getFirstStartTime()

        if (firstStartTime > 0) {
            // The +1 counts the day of first start itself, so if daysBetween yields 0 on that day
            // the label shows 1. When no first start time is recorded (0 or less), the layout's
            // own text is left in place.
            val day = DateUtils.daysBetween(System.currentTimeMillis(), firstStartTime) + 1
            footView!!.findViewById<TextView>(R.id.tv_use_days).text = day.toString() + ""
        }
        return footView
    }

    private fun initData() {
        // A new view model is created each time the header is inflated. Observing with
        // viewLifecycleOwner ties the subscription to the view's lifetime.
        homeFragmentViewModel = HomeFragmentViewModel(this)
        homeFragmentViewModel?.topScanData?.observe(viewLifecycleOwner) {
            // Stays false on the first emission, when no data is held, unless the default branch
            // forces it. So the scanning animation starts only when a held state changes into 1: a
            // held 2 followed by 1 plays it, while a first emission of 1 does not.
            var isStateChange = false

            it?.let {
                if (mHomeTopScanData != null) {
                    if (mHomeTopScanData != null && it.scanState == mHomeTopScanData!!.scanState) {

                    } else {
                        isStateChange = true
                    }
                }

                when (it.scanState) {
                    // 默认
                    !in 1..2 -> {
                        scanLottieView!!.isClickable = true
                        mCleanFinishView!!.isClickable = true
                        mCleanScanEndView!!.isClickable = true
                        tvCleanTitle!!.visibility = View.GONE
                        tvCleaningApp!!.visibility = View.GONE
                        mCleanScanEndView!!.visibility = View.GONE
                        tvClean!!.visibility = View.VISIBLE
                        tvClean?.setTvBtnText(StringDecoder.decode(""))
                        tvCleanTip!!.visibility = View.VISIBLE
                        tvCleanTip!!.text = StringDecoder.decode("")
                        tvClean?.stopAnimation()
                        tvClean!!.alpha = 1f
                        mCleanFinishView!!.setVisibility(View.VISIBLE)
                        scanLottieView!!.visibility = View.GONE
                        isStateChange = true
                    }
                    // 扫描中
                    1 -> {
                        // While scanning, the status images hide and stop taking clicks, so taps
                        // during a scan are not passed to the button. The button dims to 0.7
                        // alpha.
                        mCleanFinishView?.setVisibility(View.GONE)
                        mCleanScanEndView?.setVisibility(View.GONE)
                        scanLottieView!!.visibility = View.VISIBLE
                        tvCleanTitle!!.visibility = View.VISIBLE
                        tvCleanTitle!!.text = it.title
                        tvCleaningApp!!.text = StringDecoder.decode("")
                        scanLottieView!!.setClickable(false)
                        mCleanFinishView?.setClickable(false)
                        mCleanScanEndView?.setClickable(false)
                        tvCleaningApp!!.visibility = View.VISIBLE
                        tvClean?.setTvBtnText(StringDecoder.decode(""))
                        tvClean!!.alpha = 0.7f
                    }
                    // 扫描完成
                    2 -> {
                        // When the scan is done, the end image and tip show. The animation view is
                        // hidden but clickable again, as are both status images.
                        scanLottieView!!.visibility = View.GONE
                        tvCleanTitle!!.visibility = View.VISIBLE
                        mCleanScanEndView!!.visibility = View.VISIBLE
                        tvCleanTitle!!.text = it.title
                        tvCleanTip?.visibility = View.VISIBLE
                        tvCleanTip?.text = StringDecoder.decode("")
                        tvCleaningApp!!.text = StringDecoder.decode("")
                        tvClean?.setTvBtnText(StringDecoder.decode(""))
                        tvClean!!.alpha = 1f
                        tvCleaningApp!!.visibility = View.VISIBLE
                        tvClean!!.visibility = View.VISIBLE
                        scanLottieView!!.isClickable = true
                        mCleanFinishView!!.isClickable = true
                        mCleanScanEndView!!.isClickable = true
                    }
                }

                if (isStateChange) {

                    // Cancelling first stops the previous animation when leaving the scanning
                    // state; only state 1 loads and plays the scanning asset.
                    scanLottieView!!.cancelAnimation()
                    // 扫描中 动画
                    if (it.scanState == 1) {
                        scanLottieView!!.setAnimation(StringDecoder.decode(""))
                        scanLottieView!!.playAnimation()
                    }
                }

                // Stored after the UI update so the next emission is compared against this one.
                mHomeTopScanData = it
            }
        }
    }

    private fun initModuleView(headView: View) {
        tvCleanTip = headView.findViewById(R.id.tv_clean_tip)
        mCleanScanEndView = headView.findViewById(R.id.img_finish)
        mCleanFinishView = headView.findViewById(R.id.clean_finish)
        tvMe = headView.findViewById(R.id.tv_me)
        imgMe = headView.findViewById(R.id.img_me)

        tvCleanTitle = headView.findViewById(R.id.tv_clean_title)
        tvCleanTip = headView.findViewById(R.id.tv_clean_tip)
        tvCleaningApp = headView.findViewById(R.id.tv_cleaning_app)
        tvClean = headView.findViewById(R.id.tv_clean)

        scanLottieView = headView.findViewById(R.id.lottie_view)

        tvCleanTitle = headView.findViewById(R.id.tv_clean_title)
        tvCleaningApp = headView.findViewById(R.id.tv_cleaning_app)
        tvCleanComplete = headView.findViewById(R.id.tv_clean_complete)
        tvCleawnComplete = headView.findViewById(R.id.tv_cleawn_complete)
        lottieViewBg = headView.findViewById(R.id.lottie_view_bg)

        tvCleanTitle = headView.findViewById(R.id.tv_clean_title)
        tvCleanTitleTip = headView.findViewById(R.id.tv_clean_title_tip)
        tvCleaningApp = headView.findViewById(R.id.tv_cleaning_app)
        cleanEndImg = headView.findViewById(R.id.clean_end_img)

        // All three listeners mark the tap as coming from the status area and reuse the button's
        // click path, so launching, tracking and state handling stay in onClick.
        scanLottieView?.setOnClickListener {
            mClickLottie = true
            tvClean?.performClick()
        }

        mCleanFinishView?.setOnClickListener {
            mClickLottie = true
            tvClean?.performClick()
        }

        mCleanScanEndView?.setOnClickListener {
            mClickLottie = true
            tvClean?.performClick()
        }

        tvClean?.setOnClickListener { onClick(it) }
        tvMe?.setOnClickListener { onClick(it) }
        imgMe?.setOnClickListener { onClick(it) }

        // statusBarColor exists from API 21. The fullscreen layout flag lets the header draw
        // behind the now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * app点击事件
     */
    private fun trackAppClickEvent() {
        // Picks the event by the button's current label, which the observer sets for each scan
        // state, so the tracked event matches the state shown at tap time.
        if (StringDecoder.decode("") == tvClean?.tvBtn?.text.toString()) {
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "")
        } else {
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "")
        }
    }

    /**
     * Model whose requestData receives modularId from this fragment's requestData.
     */
    override fun initModel(): ModularViewModel {
        return CleanModuleModel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_me, R.id.tv_me -> {
                // The entry event is tracked only when the tracking preference is on; navigation
                // happens either way.
                if (AppPrefs.isTrackEnabled()) {
                    EventTracker.trackEnterEvent(StringDecoder.decode(""))
                }
                RouteNavigator.getInstance().build(StringDecoder.decode(""))
                    .navigation()
            }
            R.id.ll_virus -> {
                RouteNavigator.getInstance().buildUri(Uri.parse(StringDecoder.decode(""))).navigation()
            }

            R.id.tv_clean -> {
                // The flag picks which launch arguments are used. It is reset so the next direct
                // button tap takes the other branch.
                if (mClickLottie) {
                    mClickLottie = false
                    ActionLauncher.launch(context, StringDecoder.decode(""), StringDecoder.decode(""))
                } else {
                    ActionLauncher.launch(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }

                trackAppClickEvent()
                // State 3 shows the animation view, resets the button and asks the view model to
                // generate junk. Every other state opens the junk-clean page.
                when (mHomeTopScanData!!.scanState) {
                    3 -> {
                        mCleanFinishView!!.setVisibility(View.GONE)
                        scanLottieView!!.visibility = View.VISIBLE
                        tvClean!!.resetButton()
                        homeFragmentViewModel!!.generateRandomJunk()
                    }
                    else -> {
                        FeaturePageLauncher.openJunkCleanWithData(context, "")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageView(StringDecoder.decode(""))
        EventTracker.trackPageShow(StringDecoder.decode(""))
        // Skipped on the first resume; every later resume asks the view model to refresh the scan
        // data before updateData runs.
        if (!isFirstVisitPage) {
            homeFragmentViewModel?.refreshData()
        }
        isFirstVisitPage = false
        updateData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reads the string written by newInstance. Missing arguments or a missing key give -1,
        // while a non-numeric string makes toInt throw NumberFormatException.
        modularId = if (arguments != null) {
            arguments!!.getString(StringDecoder.decode(""))?.toInt() ?: -1
        } else {
            -1
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
