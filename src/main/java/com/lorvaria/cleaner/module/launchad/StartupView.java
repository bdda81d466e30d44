/*
 * Runs a splash advertisement inside this layout. loadAd builds one AdWorker that renders into the
 * ad container and starts loading it. On a later main-thread turn it also starts a progress bar
 * that fills over the configured splash duration. A volatile state field records the ad's progress
 * and is written by the ad listener callbacks, the animation end and onTimeout. showWhenReady
 * decides whether a load result is acted on at once. Every exit goes through finishAndNotify,
 * which removes the timeout task, stops the progress bar, destroys the worker and notifies the
 * AdFinishListener.
 */
package com.lorvaria.cleaner.module.launchad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdFinishListener;
import unnamed.AdLoadHelper;
import unnamed.AppStatePrefs;
import unnamed.EventReporter;
import unnamed.PageEventTracker;
import unnamed.MainThreadExecutor;
import unnamed.StringDecoder;

/**
 * 启动页广告
 *
 */
public class StartupView extends RelativeLayout {

	private FrameLayout adContainer;
	private ProgressBar progressBar;
	private TextView tipsView;
	/**
	 * Stays null until setFinishCallback is called; while it is null, finishAndNotify still cleans
	 * up but notifies no one.
	 */
	private AdFinishListener finishCallback;

	/**
	 * Non-null only while a progress animation exists. cancelAnimationAndHide clears it and uses
	 * it to tell whether the bar still needs hiding.
	 */
	private ObjectAnimator animator;

	/**
	 * Splash length in milliseconds, computed when the animation starts.
	 */
	private long duration;

	/**
	 * Wall-clock time of the latest loadAd call, used to measure load time in onAdLoaded.
	 */
	private long startTime;

	/**
	 * Source-retained int definition. Lint limits fields marked State to these values, but at
	 * runtime they are plain ints.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({State.NO_INIT,
			State.LOADING,
			State.LOADED,
			State.SHOWING,
			State.LOAD_FAILED,
			State.SHOW_FAIL,
			State.VIDEO_FINISHED,
			State.CLOSE
	})
	public @interface State {
		/**
		 * 未初始化
		 */
		int NO_INIT = -1;
		/**
		 * 正在加载广告
		 */
		int LOADING = 0;
		/**
		 * 加载广告成功
		 */
		int LOADED = 1;
		/**
		 * 正在显示广告
		 */
		int SHOWING = 2;
		/**
		 * 加载广告失败
		 */
		int LOAD_FAILED = 3;
		/**
		 * 广告显示失败
		 */
		int SHOW_FAIL = 4;
		/**
		 * 视频广告播放完毕
		 */
		int VIDEO_FINISHED = 5;
		/**
		 * 点击跳过或广告关闭
		 */
		int CLOSE = 6;
	}

	/**
	 * show the ad as soon as it is loaded; otherwise finish when loading fails.
	 */
	private volatile boolean showWhenReady = false;

	/**
	 * Written from several callbacks (listener, animator end, onTimeout) and read in
	 * showAdIfReady. Writes are plain assignments, so the last writer wins.
	 */
	@State
	private volatile int state = State.NO_INIT;

	/**
	 * Created by the first loadAd while state is NO_INIT, then reused by later calls.
	 */
	private AdWorker adWorker;

	/**
	 * Every constructor inflates the layout and binds the child views, so they exist whichever
	 * constructor is used.
	 */
	public StartupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public StartupView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public StartupView(Context context) {
		super(context);
		initView();
	}


	/**
	 * Removing timeoutTask first stops a pending timeout from running after the flow has ended.
	 * State is not checked here; callers set it beforehand where it matters.
	 */
	private void finishAndNotify() {
		MainThreadExecutor.removeCallbacks(timeoutTask);
		LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
		cancelAnimationAndHide();
		destroyAd();
		if (finishCallback != null) {
			finishCallback.finishAd();
		}
	}

	/**
	 * Cancelling an ObjectAnimator also fires onAnimationEnd, so the end listener runs with
	 * whatever state is current at this moment.
	 */
	private void cancelAnimationAndHide() {
		if (animator != null) {
			animator.cancel();
			animator = null;
			progressBar.setVisibility(GONE);
			tipsView.setVisibility(GONE);
		}
	}


	public void initView() {
		// The layout is attached with this view as its root, so the ids bound next are found among
		// its own children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
		bindViews();
	}

	private void bindViews() {
		// Being clickable, the splash consumes touches instead of passing them to views beneath
		// it.
		setClickable(true);
		adContainer = findViewById(R.id.activity_main_20_start_ad_container);
		progressBar = findViewById(R.id.start_up_progressBar);
		tipsView = findViewById(R.id.tv_tips);
	}

	/**
	 * 启动进度条动画
	 */
	private void startProgressDeferred() {
		startProgressAnimation();
	}

	private Runnable timeoutTask = () -> {
		onTimeout();
	};

	/**
	 * Marks the ad as failed and destroys its worker. The flow ends here only if a show was
	 * requested; otherwise a later showAdIfReady sees LOAD_FAILED and finishes.
	 */
	private void onTimeout() {
		destroyAd();
		state = State.LOAD_FAILED;
		if (showWhenReady) {
			PageEventTracker.trackEvent(StringDecoder.decode(""));
			finishAndNotify();
		}
	}

	/**
	 * 尝试显示广告
	 */
	public void showAdIfReady() {
		// A skip decision from AppStatePrefs takes priority over any ad state and ends the flow at
		// once.
		if (AppStatePrefs.shouldSkipAd(getContext())) {
			PageEventTracker.trackEvent(StringDecoder.decode(""));
			finishAndNotify();
			return;
		}

		// LOADED shows the ad immediately. LOADING defers the show to onAdLoaded, onAdFailed or
		// the animation end. Any other state, such as NO_INIT, LOAD_FAILED or SHOWING, finishes
		// without showing anything.
		if (state == State.LOADED) {
			adWorker.show((Activity) getContext());
		} else if (state == State.LOADING) {
			showWhenReady = true;
		} else {
			finishAndNotify();
		}
	}

	public void setFinishCallback(AdFinishListener finishCallback) {
		this.finishCallback = finishCallback;
	}


	private void destroyAd() {
		// The isDestroy check keeps repeated exits from destroying the worker a second time.
		if (adWorker != null && !adWorker.isDestroy()) {
			adWorker.destroy();
		}
	}

	/**
	 * 启动进度条动画
	 */
	private void startProgressAnimation() {
		if (progressBar == null) {
			return;
		}
		// Converts the configured seconds to milliseconds; for example, a setting of 5 gives 5000
		// ms.
		duration = CommonSettingConfig.getInstance().getSplashAdDuration() * 1000;
		LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + duration + StringDecoder.decode(""));
		PageEventTracker.trackEvent(StringDecoder.decode("") + duration + StringDecoder.decode(""));
		// Animates an int property of the bar from 0 to 100 over duration. The decelerate
		// interpolator makes the bar fill quickly at first and slow near the end.
		animator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 100);
		animator.setDuration(duration);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				/*
				 * 进度条结束（或被取消）时广告仍未加载成功，则视为加载失败
				 */
				if (state != State.LOADED) {
					LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + duration + StringDecoder.decode(""));
					destroyAd();
					state = State.LOAD_FAILED;
					// Without a pending show, the failure is only recorded, and a later
					// showAdIfReady ends the flow.
					if (showWhenReady) {
						PageEventTracker.trackEvent(StringDecoder.decode(""));
						finishAndNotify();
					}
				}
			}
		});

		AdLoadHelper.prepare();
		animator.start();
	}

	/**
	 * Each call restarts the load timer, calls load on the worker, sets LOADING and schedules a
	 * new progress animation. The worker and its listener are built only on the first call made
	 * from NO_INIT.
	 */
	public void loadAd() {
		PageEventTracker.trackEvent(StringDecoder.decode(""));
		startTime = System.currentTimeMillis();
		if (state == State.NO_INIT) {
			if (adWorker == null) {
				AdWorkerParams params = new AdWorkerParams();
				params.setBannerContainer(adContainer);
				adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecoder.decode("")), params,
						new SimpleAdListener() {
							@Override
							public void onAdClosed() {
								LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
								// Closing or skipping the ad always ends the flow, whether or not
								// a show was requested.
								state = State.CLOSE;
								finishAndNotify();
							}

							@Override
							public void onAdFailed(String msg) {
								PageEventTracker.trackEvent(StringDecoder.decode(""));
								LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + String.format(StringDecoder.decode(""), msg));
								// Without a pending show, this only records the failure;
								// showAdIfReady later finishes on LOAD_FAILED.
								state = State.LOAD_FAILED;
								if (showWhenReady) {
									finishAndNotify();
								}
							}

							@Override
							public void onAdLoaded() {
								if (getContext() != null) {
									Activity activity = (Activity) getContext();
									Intent intent = activity.getIntent();
									if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
										PageEventTracker.trackEventWithParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
									}
								}
								PageEventTracker.trackEvent(StringDecoder.decode(""));
								SceneAdSdk.preLoadAd();
								// LOADED must be set before cancelAnimationAndHide. That cancel
								// fires onAnimationEnd, which would otherwise treat the ad as
								// failed and destroy it.
								state = State.LOADED;
								if (adWorker != null) {
									if (adWorker.getAdInfo() == null) {
										PageEventTracker.trackEvent(StringDecoder.decode(""));
									}
								} else {
									PageEventTracker.trackEvent(StringDecoder.decode(""));
								}
								cancelAnimationAndHide();
								// This local shadows the field and holds the load time. For
								// example, loadAd at 1000 ms and this callback at 1800 ms give
								// 800.
								long duration = System.currentTimeMillis() - startTime;
								LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + duration + StringDecoder.decode("") + showWhenReady);
								// A pending show plays the ad only if the worker is still alive.
								// If a timeout or the animation end has destroyed it, the flow
								// ends instead. With no pending show, the ad waits in LOADED for
								// showAdIfReady.
								if (showWhenReady && adWorker != null && !adWorker.isDestroy()) {
									adWorker.show((Activity) getContext());
								} else if (showWhenReady) {
									finishAndNotify();
								}

							}

							@Override
							public void onAdShowFailed() {
								PageEventTracker.trackEvent(StringDecoder.decode(""));
								state = State.SHOW_FAIL;
								// A show failure ends the flow at once, whatever showWhenReady
								// says.
								finishAndNotify();
							}

							@Override
							public void onAdShowed() {
								if (getContext() != null) {
									Activity activity = (Activity) getContext();
									Intent intent = activity.getIntent();
									if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
										LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
									}
								}
								EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), true);
								PageEventTracker.trackEvent(StringDecoder.decode(""));
								LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
								// The flow stays open while the ad shows and ends later through
								// onAdClosed or onVideoFinish.
								state = State.SHOWING;
								if (AppStatePrefs.shouldReportAdShow(CommonApp.getInstance().getContext())) {
									PageEventTracker.trackEventWithParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
								}
							}

							@Override
							public void onVideoFinish() {
								LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
								state = State.VIDEO_FINISHED;
								// A finished video ends the flow in the same way as a close.
								finishAndNotify();
							}
						});
			}
		}
		adWorker.load();
		state = State.LOADING;
		// The progress animation is posted to a later main-thread turn, after load has been
		// requested.
		MainThreadExecutor.post(() -> {
			startProgressDeferred();
		});
	}


	public void startAd() {
		// The show is requested before loading starts. The first load outcome then either plays
		// the ad or ends the flow, without a separate showAdIfReady call.
		showWhenReady = true;
		loadAd();
	}

}
