package com.lorvaria.cleaner.module.home.boost.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvaria.cleaner.R
import unnamed.AdFlowCallback
import unnamed.AppStatePrefs
import unnamed.FlowAdManager

/**
 * 覆盖在结果页上的深度清理结果：清理了多少、返回按钮，以及结果页的
 * 信息流广告。
 */
class DeepCleanResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clickBack: (() -> Any?)? = null
    private val sizeView: TextView
    private val adContainer: FrameLayout

    init {
        View.inflate(context, R.layout.view_deep_clean_result, this)
        sizeView = findViewById(R.id.tv_deep_clean_result_size)
        adContainer = findViewById(R.id.fl_deep_clean_result_ad)
        findViewById<View>(R.id.iv_deep_clean_result_back).setOnClickListener { clickBack?.invoke() }
        // 结果视图盖住下面的页面
        isClickable = true
    }

    /** 清理的大小，单位 MB。 */
    fun setResultSize(size: String) {
        sizeView.text = size
    }

    /** 返回按钮的点击处理。 */
    fun setClickBack(back: () -> Any?) {
        clickBack = back
    }

    fun loadDeepCleanResultFlowAd(activity: Activity) {
        if (AppStatePrefs.shouldSkipAd(activity)) {
            adContainer.visibility = GONE
            return
        }
        adContainer.visibility = VISIBLE
        FlowAdManager.showFlowAd(activity, adContainer, object : AdFlowCallback {
            override fun onAdShown() {}

            override fun onAdClosed() {
                adContainer.visibility = GONE
            }

            override fun onAdFailed() {
                adContainer.visibility = GONE
            }
        }, "")
    }
}
