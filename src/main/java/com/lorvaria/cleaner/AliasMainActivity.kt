package com.lorvaria.cleaner

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.module.CleanerADStartActivity
import unnamed.AppPrefs

/**
 * AliasMainActivity
 * 启动页
 */
class AliasMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(-1, -1)
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, CleanerADStartActivity::class.java))
        AppPrefs.setLaunchedFromAlias(true)
        finish()
    }
}
