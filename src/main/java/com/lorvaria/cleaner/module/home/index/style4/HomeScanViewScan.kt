package com.lorvaria.cleaner.module.home.index.style4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.lorvaria.cleaner.module.home.index.style4.view.HomeScanView

/**
 * 在 style-4 扫描视图上执行首页的手机扫描：扫描线沿视图向下扫过再返回，
 * 然后视图通知扫描已结束（scanningEndCallback）。
 */
internal fun HomeScanView.startScan() {
    isScanning = true
    val line = scanView
    if (line == null) {
        isScanning = false
        notifyScanningEnd()
        return
    }
    line.visibility = View.VISIBLE
    val sweep = ObjectAnimator.ofFloat(line, View.TRANSLATION_Y, 0f, height.toFloat())
    sweep.duration = 1500
    sweep.repeatCount = 1
    sweep.repeatMode = ValueAnimator.REVERSE
    sweep.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            line.visibility = View.GONE
            line.translationY = 0f
            isScanning = false
            notifyScanningEnd()
        }
    })
    sweep.start()
}
