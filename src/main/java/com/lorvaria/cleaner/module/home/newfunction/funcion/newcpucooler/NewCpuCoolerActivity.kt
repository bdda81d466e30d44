package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.R

/**
 * 新版手机降温页：只有页名，显示其标题。
 */
class NewCpuCoolerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.new_cpu_cooler_title)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.new_cpu_cooler_title)
        })
    }
}
