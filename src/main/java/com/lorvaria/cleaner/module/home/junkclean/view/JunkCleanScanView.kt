/*
 * Drives the junk-scan screen. A FrameLayout inflates its layout, runs an expanding ripple around
 * the scan circle and shows changing path text from a background loop. It then slides the size
 * readout up onto a result panel. Callers start with startAnim, feed sizes through
 * updateJunkFileSize, and finish with showScanResultView (or stopAnim to hide). mIsScanFinish is
 * the state shared between the main thread and the path loop, and setting it ends that loop.
 */
package com.lorvaria.cleaner.module.home.junkclean.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.virus.view.RadarView
import com.lorvaria.cleaner.view.HeaderExpandableListView
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.jvm.JvmOverloads
import kotlin.random.Random
import unnamed.MainThreadExecutor
import unnamed.SizeFormatter
import unnamed.StringDecoder

/**
 * 垃圾扫描动画view
 */
@Keep
class JunkCleanScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mScanCircleView: ImageView? = null
    private var mScanJunkSizeView: TextView? = null
    private var mScanJunkSizeUnitView: TextView? = null
    private var mScanContainerView: FrameLayout? = null
    var mRippleView: RippleView? = null

    /**
     * Written by stopScanAnim and stopAnim on the main thread and read by the path loop's thread;
     * once true, the loop exits after its current sleep.
     */
    private var mIsScanFinish: Boolean = false
    /**
     * End value for startPercentageAnim, set from the startAnim argument, which defaults to 0.
     */
    private var mJunkSize = 0f
    var mScanPathView: TextView? = null

    //上次更新UI时的文件大小
    var mPreJunkFileSize: Long = 0
    //本次扫描出来的文件大小
    var mAllJunkFileSize: Long = 0

    private var mCleanMoveLayoutView: JunkCleanMoveLayoutView? = null
    private var mRadarView: RadarView? = null
    private var mMemoryTextLayout: LinearLayout? = null
    private var mScanCircleBgView: ImageView? = null

    /**
     * 初始化扫描动画
     */
    init {
        // Inflated without a parent and then attached with addView below, so the layout root sits
        // inside this FrameLayout.
        val rootView = View.inflate(context, R.layout.clean_scan_view_layout, null)

        mScanCircleView = rootView.findViewById(R.id.iv_scan)
        mScanJunkSizeView = rootView.findViewById(R.id.tv_size)
        mScanJunkSizeUnitView = rootView.findViewById(R.id.tv_size_unit)
        mScanContainerView = rootView.findViewById(R.id.rl_container)
        mRippleView = rootView.findViewById(R.id.rv_view)
        mScanPathView = rootView.findViewById(R.id.tv_storage_path)
        mScanCircleBgView = rootView.findViewById(R.id.iv_circle_bg)
        mMemoryTextLayout = rootView.findViewById(R.id.ll_memory_text)
        mCleanMoveLayoutView = rootView.findViewById(R.id.jlv_view)
        mRadarView = rootView.findViewById(R.id.iv_light)

        val typeface = Typeface.createFromAsset(rootView.context.assets, StringDecoder.decode(""))
        mScanJunkSizeView?.typeface = typeface
        mScanJunkSizeUnitView?.typeface = typeface

        setBackgroundResource(R.drawable.bg_clean_scan_begin_1)
        addView(rootView)

        // Posted so it runs after layout; before that, window locations and sizes read as zero and
        // the ripple center would be wrong.
        post { getScanCirclePoint() }
    }

    /**
     * 计算扫描区域上移的距离
     */
    private fun getCleanMoveLayoutPosition(): Float {
        val cleanMoveLayoutPoint = IntArray(2)
        mCleanMoveLayoutView?.getLocationInWindow(cleanMoveLayoutPoint)

        // The panel height is treated as fixed, so its measured height is not read.
        val cleanMoveLayoutHeight = resources.getDimensionPixelOffset(R.dimen.dp_200) //高度是固定的
        val locationY = IntArray(2)

        mScanContainerView?.getLocationInWindow(locationY)

        // target is the container's vertical center in window coordinates, and move reduces to
        // target minus half the panel height (integer division). With a container top of 400, a
        // height of 300 and a panel height of 200: target is 550, move is 450, and the returned
        // -450 lifts the center to y 100.
        val target = locationY[1] + (mScanContainerView?.run { height / 2 } ?: 0)
        val move = target - cleanMoveLayoutHeight + cleanMoveLayoutHeight / 2
        return -move.toFloat()
    }

    /**
     * 获取中心点坐标
     */
    private fun getScanCirclePoint() {
        val point = IntArray(2)
        mScanContainerView?.getLocationInWindow(point)
        // Turns the top-left window location into the container's center; a null container leaves
        // the point at 0.
        point[0] += (mScanContainerView?.width?.run { this / 2 } ?: 0)
        point[1] += (mScanContainerView?.height?.run { this / 2 } ?: 0)

        mRippleView?.run {
            var srcWH = 0f
            mScanCircleView?.apply {
                srcWH = drawable?.run { intrinsicWidth.toFloat() } ?: 0f
            }
            // Ring start radius is the scan image's intrinsic width minus dp_24. For example, 300
            // minus 72 is 228. With no drawable, it is just minus dp_24.
            mStartRadius = srcWH - this@JunkCleanScanView.resources.getDimensionPixelOffset(R.dimen.dp_24)
        }
        // The ripple gets both center coordinates; the radar gets only the vertical one.
        mRippleView?.mCirclePointArray = point
        mRadarView?.setCenterPosition(point[1])
    }

    /**
     * 显示扫描路径
     */
    private fun handleScanFilePath() {
        // Each call creates its own single-thread executor; shutdown right after execute still
        // lets the queued loop run to the end, and then the thread exits.
        val executor = Executors.newSingleThreadExecutor()
        executor
                .execute {
                    while (!mIsScanFinish) {
                        // lengthEnd is 2, 3 or 4. The text keeps (length / lengthEnd) * (lengthEnd
                        // - 1) characters, so a 32-character string with lengthEnd 3 keeps 10 * 2
                        // = 20.
                        val lengthEnd = (Math.random() * 3 + 2).toInt()
                        val path = UUID.randomUUID().toString().replace(Regex(StringDecoder.decode("")), "")
                        val pathEnd = path.substring(0, path.length / lengthEnd * (lengthEnd - 1))
                        // Views may only be changed on the main thread, so each text update is
                        // posted there; the loop then waits 100 ms before the next one.
                        MainThreadExecutor.runOnMainThread { setScanPathText(StringDecoder.decode("") + pathEnd) }
                        try {
                            Thread.sleep(100)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
        executor.shutdown()
    }

    /**
     * 中间文字部分移动到底部菜单
     */
    private fun moveMemoryTextLayout() {
        // Hides the scanning visuals first; stopScanAnim then stops the ripple and panel
        // animations and sets the flag that ends the path loop.
        mScanCircleView?.run { visibility = View.GONE }
        mScanCircleBgView?.run { visibility = View.GONE }
        mScanPathView?.run { visibility = View.GONE }
        mRippleView?.run { visibility = View.GONE }
        mRadarView?.run { visibility = View.GONE }
        stopScanAnim()

        // The container slides over 500 ms while the panel becomes visible and plays its entry
        // slide.
        mScanContainerView?.animate()
                ?.translationY(getCleanMoveLayoutPosition())
                ?.setDuration(500)
                ?.start()
        mCleanMoveLayoutView?.run { visibility = View.VISIBLE }
        transformAnim()
    }

    /**
     * 设置扫描路径文字
     */
    private fun setScanPathText(text: String) {
        // The random text is passed as the argument of the doing_scan_tip format string.
        val formatText = resources.getString(R.string.doing_scan_tip, text)
        mScanPathView?.text = formatText
    }

    /**
     * Makes the switch to the second background happen only once, whether the delayed post in
     * startAnim or the 30% point of the number animation comes first.
     */
    var mHasChangeBg = false

    /**
     * 数字的动画
     */
    private fun startPercentageAnim() {
        // Given a single value, the animator runs from 0 up to mJunkSize.
        val valueAnimator = ValueAnimator.ofFloat(mJunkSize)
        // Picks a random duration from 4000 to 6000 ms inclusive.
        valueAnimator.duration = (4000..6000).random(Random.Default).toLong()
        valueAnimator.addUpdateListener {
            mScanJunkSizeView?.let { sizeView ->
                val str = String.format(StringDecoder.decode(""), it.animatedValue)
                sizeView.text = str
            }

            // Swaps the background once the animation is 30% done, unless it was already swapped.
            if (!mHasChangeBg && it.animatedFraction >= 0.3f) {
                setBackgroundResource(R.drawable.bg_clean_scan_begin_2)
                mHasChangeBg = true
            }
        }
        valueAnimator.addListener(PercentAnimListener())
        valueAnimator.start()
    }

    /**
     * 扫描动画
     */
    private fun startScanCircleView() {
        // Spins the image about its own center, one full turn every 1200 ms, repeating without
        // end.
        val rotateAnimation = RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.interpolator = LinearInterpolator() // 动画速率，线性
        rotateAnimation.repeatCount = -1 // 动画播放次数，-1无限循环
        rotateAnimation.duration = 1200 // 动画时长，单位ms
        mScanCircleView?.animation = rotateAnimation
    }

    /**
     * 停止所有动画
     */
    private fun stopScanAnim() {
        mRippleView?.run {
            stopAnim()
        }
        mScanCircleView?.clearAnimation()
        mIsScanFinish = true
        mCleanMoveLayoutView?.run {
            clearAnim()
        }
    }

    private fun transformAnim() {
        // Y moves from two of the panel's own heights below its place (2) back to its place (0)
        // over 500 ms; when that slide ends, the panel starts its own animation.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f)
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.duration = 500
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                mCleanMoveLayoutView?.startAnim()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        mCleanMoveLayoutView?.animation = translateAnimation
    }

    /**
     * 垃圾文件夹列表
     */
    fun getCleanFolderListView(): HeaderExpandableListView? = mCleanMoveLayoutView?.mCleanFolderListView

    /**
     * 点击事件
     */
    fun setListener(listener: OnClickListener) {
        // Click handling goes to the result panel, which holds the listener.
        mCleanMoveLayoutView?.mListener = listener
    }

    /**
     * 展示结果视图
     */
    fun showScanResultView() {
        //展示底部父布局和清理小动画结果列表
        moveMemoryTextLayout()
    }

    /**
     * 开始播放动画
     */
    fun startAnim(mJunkSize: Float = 0f) {
        // The ripple and the path-text loop start right away, and the background switches after
        // 1000 ms unless already switched. Each call starts another path loop.
        visibility = View.VISIBLE
        this.mJunkSize = mJunkSize
        mRippleView?.startAnim()
        handleScanFilePath()

        postDelayed({
            if (!mHasChangeBg) {
                setBackgroundResource(R.drawable.bg_clean_scan_begin_2)
                mHasChangeBg = true
            }
        }, 1000)
    }

    /**
     * 结束播放动画
     */
    fun stopAnim() {
        // Raising the flag ends the path-text loop.
        visibility = View.GONE
        mIsScanFinish = true
    }

    /**
     * 更新扫描的文件size
     */
    fun updateJunkFileSize(fileSize: Long) {
        // The formatter's result is used as [number, unit], one for each text view. Both size
        // fields end up holding the same latest value.
        mAllJunkFileSize = fileSize
        val sizeFormat = SizeFormatter.formatSize(fileSize, 1)
        mScanJunkSizeView?.run { text = sizeFormat[0] }
        mScanJunkSizeUnitView?.run { text = sizeFormat[1] }
        mPreJunkFileSize = mAllJunkFileSize
    }

    /**
     * 数字动画
     */
    class PercentAnimListener : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {

        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }

    }
}
