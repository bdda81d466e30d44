/*
 * Handles result-display events for a StormVirusView: closing runs onCleanDone, and completion
 * opens the result when AppStatePrefs allows it; otherwise it posts the completion message after
 * 1000 ms and calls the listener's onEnd.
 */
package com.lorvaria.cleaner.module.home.virus.view

import com.lorvaria.cleaner.base.CleanerApplication
import unnamed.AppStatePrefs
import unnamed.ResultDisplay

class StormVirusViewAnimationCallback(private val view: StormVirusView) : ResultDisplay.Callback {
    override fun onShow() {}
    override fun onClose() {
        StormVirusView.onCleanDone(view)
    }

    override fun onComplete() {
        if (AppStatePrefs.isResultEnabled(CleanerApplication.get())) {
            StormVirusView.navigateToResult(view)
        } else {
            view.mHandler.sendEmptyMessageDelayed(StormVirusView.completeMessage(view), 1000)
            view.mListener?.onEnd()
        }
    }
}
