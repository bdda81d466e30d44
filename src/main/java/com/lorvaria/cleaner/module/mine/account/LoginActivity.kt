/*
 * Opens the login screen through a router path into a shared container layout with no transition
 * animation, and adds fragments into that container by tag.
 */
package com.lorvaria.cleaner.module.mine.account

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import kotlinx.coroutines.launch

@Route(path = "/account/login")
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_common_container)
        initFragment()
    }

    private fun initFragment() {
        lifecycleScope.launch {
        }
    }

    private fun jump(fragment: Fragment) {
        if (fragment.isAdded) return
        // The class name serves as the tag, so each fragment class can be looked up once in the
        // container.
        val tag = fragment::class.java.name
        // Allowing state loss lets the add go through even after the activity has saved its state,
        // at the cost of not restoring it.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss()
    }
}
