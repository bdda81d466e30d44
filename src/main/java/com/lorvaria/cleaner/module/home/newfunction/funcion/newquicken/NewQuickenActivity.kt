package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity
import com.lorvaria.cleaner.widget.AnimationFinishView
import com.lorvaria.cleaner.widget.BoostScanView
import com.lorvaria.cleaner.widget.BoostingView
import unnamed.Action
import unnamed.MemoryManager
import unnamed.Unit

/**
 * The one-tap boost: it scans the running apps, stops the ones picked, plays the boost and the
 * finish animations, and goes on to the result page.
 */
class NewQuickenActivity : AppCompatActivity() {

    private lateinit var quickModel: QuickenModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_quicken)
        quickModel = ViewModelProvider(this).get(QuickenModel::class.java)
        findViewById<BoostScanView>(R.id.boost_scan_view).startScanAnimation { startBoosting() }
    }

    private fun startBoosting() {
        if (isFinishing) {
            return
        }
        val apps = quickModel.appList.value ?: ArrayList()
        val packages = ArrayList<String>()
        apps.filter { it.isSelected() }.forEach { packages.add(it.packageName) }
        MemoryManager.getInstance(applicationContext).cleanMemory(packages, CODE_MEMORY_CLEANED)

        findViewById<BoostScanView>(R.id.boost_scan_view).visibility = View.GONE
        val boostingView = findViewById<BoostingView>(R.id.boosting_view)
        boostingView.visibility = View.VISIBLE
        boostingView.startBoost(Action<Unit> {
            showFinish(packages.size)
            Unit.INSTANCE
        })
    }

    private fun showFinish(count: Int) {
        if (isFinishing) {
            return
        }
        findViewById<BoostingView>(R.id.boosting_view).visibility = View.GONE
        val finishView = findViewById<AnimationFinishView>(R.id.animation_finish_view)
        finishView.visibility = View.VISIBLE
        finishView.showFinishAnimation {
            ResultPageActivity.start(RESULT_TYPE_BOOST, count.toString(), "")
            finish()
        }
    }

    companion object {
        private const val CODE_MEMORY_CLEANED = 30600
        private const val RESULT_TYPE_BOOST = 1
    }
}
