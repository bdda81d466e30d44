/*
 * A junk-clean panel that inflates a layout holding a folder list and a clean button, and adds it
 * as its only child. A tap on the button goes to whatever listener the host stores in mListener,
 * then is reported to Sensors Analytics. startAnim slides the list and then the button up into
 * place, and clearAnim stops those animations.
 */
package com.lorvaria.cleaner.module.home.junkclean.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.HeaderExpandableListView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@Keep
class JunkCleanMoveLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var mCleanFolderListView: HeaderExpandableListView? = null
    private var mClickTextView: TextView? = null

    var mRemainFileLayoutView: RelativeLayout? = null


    private var mBigFileLayoutView: RelativeLayout? = null

    var mCacheLayoutView: RelativeLayout? = null

    var mMemoryLayoutView: RelativeLayout? = null

    var mApkLayoutView: RelativeLayout? = null

    var mListener: OnClickListener? = null


    init {
        val rootView = inflate(context, R.layout.layout_junk_clean_layout_view, null)
        mClickTextView = rootView.findViewById(R.id.tv_clean)
        mCleanFolderListView = rootView.findViewById(R.id.junk_clean_folder_list)
        // The listener is read at click time, so it can be set or replaced after construction;
        // when it is null, only the analytics report happens.
        mClickTextView?.setOnClickListener {
            mListener?.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        addView(rootView)
    }

    /**
     * Slides the view from twice its own height below its final position up to that position over
     * 500 ms. For a 100 px view, it starts 200 px lower.
     */
    private fun translateAnim(view: View?) {
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f)
        animation.repeatMode = Animation.REVERSE
        animation.duration = 500
        // A null view is skipped and gets neither visibility nor animation.
        if (view != null) {
            view?.visibility = View.VISIBLE
            view.animation = animation
        }
    }

    /**
     * Cancels the entrance slides that startAnim attached to the list and button, as well as any
     * animation on this container.
     */
    fun clearAnim() {
        mCleanFolderListView?.clearAnimation()
        mClickTextView?.clearAnimation()
        mCleanFolderListView?.clearAnimation()
        this.clearAnimation()
    }

    /**
     * The button's slide starts 200 ms after the list's and runs on this view's handler, so the
     * button appears to follow the list.
     */
    fun startAnim() {
        translateAnim(mCleanFolderListView)
        postDelayed({
            translateAnim(mClickTextView)
        }, 200)
    }

}
