/*
 * Hosts a single CleanModuleFragment. It reads the source page from the launching intent, prints
 * it with a prefix, inflates the layout, and hands the value to the fragment through its arguments
 * before adding it to fl_content.
 */
package com.lorvaria.cleaner.modular

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment

import unnamed.StringDecoder

@Route(path = "boost/ModularUiActivity")
class ModularUiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromPage is null when the intent lacks the extra; it is still printed and passed on
        // unchanged.
        val fromPage = intent.getStringExtra(StringDecoder.decode(""))
        val s = StringDecoder.decode("")
        System.out.println("$s$fromPage")
        setContentView(R.layout.activity_modular_ui)

        val fragment = CleanModuleFragment().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode(""), fromPage)
            }
        }
        // commitAllowingStateLoss lets the add go through even if instance state was already
        // saved, at the cost that the transaction may not be restored.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_content, fragment, StringDecoder.decode(""))
            .commitAllowingStateLoss()
    }
}
