package com.lorvaria.cleaner

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity
import com.lorvaria.cleaner.module.home.boost.BoostActivity
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity
import com.lorvaria.cleaner.utils.PermissionUtils
import unnamed.RuntimePermissionHelper
import unnamed.RouteNavigator
import unnamed.StringDecoder

class MainActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<TextView>(R.id.tvAppManager).setOnClickListener {
            PermissionUtils.Companion.getInstance().requestPermission(this) {
                startActivity(Intent(this@MainActivity, AppManageActivity::class.java))
            }
        }

        findViewById<TextView>(R.id.tvPhotoAlbum).setOnClickListener {
            startActivity(Intent(this@MainActivity, DuplicatePhotoActivity::class.java))
        }

        findViewById<TextView>(R.id.tvVirus).setOnClickListener {
            startActivity(Intent(this@MainActivity, VirusScanActivity::class.java))
        }

        findViewById<TextView>(R.id.tvPermission).setOnClickListener {
            RuntimePermissionHelper.requestAllPermissions(this@MainActivity) {

            }
        }

        findViewById<TextView>(R.id.tvWeChat).setOnClickListener {
            startActivity(Intent(this@MainActivity, WechatCleanActivity::class.java))
        }

        findViewById<TextView>(R.id.tvShortVideo).setOnClickListener {
            startActivity(Intent(this@MainActivity, ShortVideoCleanActivity::class.java))
        }

        findViewById<TextView>(R.id.tvNetwork).setOnClickListener {
            RouteNavigator.getInstance()
                    .build(StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), false)
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), true)
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .navigation()
        }

        findViewById<TextView>(R.id.tvPowerSaving).setOnClickListener {
            startActivity(Intent(this@MainActivity, NewCpuCoolerActivity::class.java))
        }

        findViewById<TextView>(R.id.tvCoolDown).setOnClickListener {
            startActivity(Intent(this@MainActivity, CPUCoolerActivity::class.java))
        }

        findViewById<TextView>(R.id.tvBoost).setOnClickListener {
            startActivity(Intent(this@MainActivity, BoostActivity::class.java))
        }
    }

}
