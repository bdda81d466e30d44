/*
 * Test screen whose only button launches another screen for a result with request code 1001; this
 * class does not handle any returned result.
 */
package com.lorvaria.cleaner.test

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.lorvaria.cleaner.R

import unnamed.ActivityLauncher

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        findViewById<Button>(R.id.button).setOnClickListener {
            ActivityLauncher.launchForResult(this@TestActivity, 1001)

        }

    }
}
