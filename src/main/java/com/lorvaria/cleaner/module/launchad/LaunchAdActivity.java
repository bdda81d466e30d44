/*
 * Shows the launch advertisement full screen. After injecting its routed extras and making the
 * system bars transparent, it takes the layout's StartupView, registers itself as that view's
 * finish callback and starts the ad. When the view reports the end of the ad flow through
 * finishAd, the activity stores the finished flag in AppPrefs and closes.
 */
package com.lorvaria.cleaner.module.launchad;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import unnamed.AdFinishListener;
import unnamed.AppPrefs;
import unnamed.Logger;
import unnamed.ResumeHelper;
import unnamed.RouteNavigator;
import unnamed.PageEventTracker;
import unnamed.StringDecoder;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements AdFinishListener {
	@Autowired(name = "BACK_INDEX_FROM_HOT_TYPE")
	public boolean back_index_from_hot_type;

	public StartupView mStartupView;

	/**
	 * StartupView calls this from finishAndNotify. The flag is stored before finish, so it is
	 * saved even as the activity closes.
	 */
	@Override public void finishAd() {
		AppPrefs.setLaunchAdFinished(true);
		finish();
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the intent can be read. It fills back_index_from_hot_type,
		// which is otherwise false.
		RouteNavigator.getInstance().inject(this);

		// From API 21 the app draws the status bar itself and paints it transparent. Older
		// versions fall back to the translucent-status flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_launch_ad);
		Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));

		PageEventTracker.trackEvent(StringDecoder.decode(""));
		mStartupView = findViewById(R.id.startupview);
		// The callback is registered before startAd so that any call to finishAndNotify during the
		// ad flow reaches finishAd.
		mStartupView.setFinishCallback(this);
		mStartupView.startAd();
	}

	@Override
	public void onResume() {
		super.onResume();
		ResumeHelper.onResume(this);
	}


	/**
	 * Left empty so the back key does not close the launch screen. Within this class, only
	 * finishAd calls finish.
	 */
	@Override
	public void onBackPressed() {
	}


}
