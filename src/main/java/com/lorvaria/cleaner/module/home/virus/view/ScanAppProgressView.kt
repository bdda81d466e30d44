/*
 * Shows installed apps one at a time, each with its icon, label and package name, while the
 * progress bar animates for each one. At construction a background coroutine loads the installed
 * packages into a blocking queue and stores their count in appSize. scheduleNext starts the loop:
 * runnable calls showNext on the handler created with the view, and showNext takes the next
 * package, restarts the animation and reposts itself after duration. stop or detachment sets
 * isStopped and removes pending posts, which ends the loop.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvaria.cleaner.R
import java.util.concurrent.LinkedBlockingQueue
import unnamed.AppGlobals
import unnamed.AppScanner
import unnamed.CoroutineLauncher
import unnamed.DispatcherProvider
import unnamed.ScopeFactory

/**
 * 显示正在扫描的应用以及扫描进度动画
 */
class ScanAppProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    var mAppIconView: ImageView? = null
    var mAppNameView: TextView? = null
    var mAppPackageView: TextView? = null
    var mProgressView: RoundRectProgressView? = null
    private var isStopped = false
    var appSize = 0
    private var pendingPackages: LinkedBlockingQueue<PackageInfo?> = LinkedBlockingQueue<PackageInfo?>()

    // the getter is renamed on the JVM so it does not clash with View.getAnimation()
    @get:JvmName("getProgressAnimation")
    lateinit var animation: ValueAnimator
    /**
     * Used both as the animation length and as the gap between apps, in milliseconds. It is
     * applied to the animator only at construction, so a later change alters the delay but not the
     * animation.
     */
    var duration: Long = 1200
    lateinit var handle: Handler
    lateinit var runnable: Runnable

    /**
     * 初始化进度动画(时长为 [duration])和 [runnable]，并在后台读取待扫描的应用包
     */
    init {
        handle = Handler()
        animation = ObjectAnimator.ofFloat(1f)
        runnable = Runnable { showNext(this@ScanAppProgressView) }
        animation.setDuration(duration)
        animation.addUpdateListener(updateProgress(this))
        fun scanAppSize() {
            val allApps = AppScanner.getInstance(context).getInstalledPackages()
            appSize = allApps.size
            for (appInfo in allApps) {
                pendingPackages.offer(appInfo)
            }
        }

        CoroutineLauncher.launch(ScopeFactory.create(DispatcherProvider.dispatcher())) {
            // 扫描程序
            scanAppSize()
        }
    }

    /**
     * 更新进度条动画
     */
    private fun updateProgress(v: ScanAppProgressView) = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        val mProgress = valueAnimator.animatedValue as Float
        v.mProgressView?.setProgress(mProgress)
    }

    /**
     * 显示下一个扫描包
     */
    private fun showNext(v: ScanAppProgressView) {
        if (!v.isStopped) {
            // poll returns null on an empty queue, and bindPackageInfo ignores null. So before the
            // background scan adds apps, or after they run out, the last app shown stays on screen
            // while the bar animates again.
            val packageInfo = v.pendingPackages.poll()
            v.animation.cancel()
            v.bindPackageInfo(packageInfo)
            v.animation.start()
            v.scheduleNext(v.duration)
        }
    }

    /**
     * 一个扫描包扫描之后显示下一个包
     */
    fun scheduleNext(delay: Long = 0) {
        handle.postDelayed(runnable, delay)
        // Each call makes the view visible again, but after stop the loop stays inert because
        // showNext checks isStopped.
        setVisibility(View.VISIBLE)
    }

    /**
     * 更新扫描包到界面
     */
    private fun bindPackageInfo(info: PackageInfo?) {
        if (info != null) {
            mAppNameView?.text = info.applicationInfo?.loadLabel(context.packageManager).toString()
            mAppPackageView?.text = info.packageName
            mAppIconView?.setImageDrawable(AppGlobals.getAppIcon(context, info.packageName))
        }
    }

    fun stop() {
        isStopped = true
        handle.removeCallbacks(runnable)
        animation.cancel()
        setVisibility(View.GONE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isStopped = true
        handle.removeCallbacks(runnable)
        animation.cancel()
        // Unlike stop, detaching also empties the queue and leaves visibility unchanged.
        pendingPackages.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mAppIconView = findViewById(R.id.iv_app_icon)
        mAppNameView = findViewById(R.id.tv_app_name)
        mAppPackageView = findViewById(R.id.tv_package_name)
        mProgressView = findViewById(R.id.pb_progress)
    }

    fun reset() {}
}
