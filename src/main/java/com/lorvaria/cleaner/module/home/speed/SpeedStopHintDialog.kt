package com.lorvaria.cleaner.module.home.speed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.lorvaria.cleaner.R

/**
 * Asks whether to stop the running speed test; [onStop] runs when the user confirms.
 */
class SpeedStopHintDialog(context: Context, private val onStop: Runnable) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_speed_stop_hint)
        findViewById<TextView>(R.id.tv_speed_stop_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_speed_stop_confirm).setOnClickListener {
            dismiss()
            onStop.run()
        }
    }
}
