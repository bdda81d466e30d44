/*
 * A home-page card for one-key clean that switches between a scanning sequence and a finished
 * state, depending on whether JunkCleanManager's cache stats are empty. refreshState drives it. A
 * change to non-empty shows the complete state at once. A change to empty runs the idle sequence:
 * two icons spin, a randomly chosen size counts up over three seconds, and a background thread
 * posts random strings to messageHandler as status text. When the count ends, the icons fade out
 * and cleanDone is set, which stops that thread. The host attaches the button through setBtnClean,
 * and its clicks open the clean screen only while ready is true.
 */
package com.lorvaria.cleaner.module.home.index.style4.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EventTracker;
import unnamed.SizeFormatter;
import unnamed.StringDecoder;
import unnamed.TextStyleUtils;
import unnamed.JunkCleanManager;
import unnamed.FeaturePageLauncher;

/**
 * 首页一键清理
 */
public class HomeOnekeyCleanView extends FrameLayout {

    /**
     * 旋转图标
     */
    private ImageView spinnerIcon;

    /**
     * 淡隐图标
     */
    private ImageView fadeIcon;

    /**
     * 扫描状态时显示的视图
     */
    private View idleView;

    /**
     * 完成状态时图标
     */
    private ImageView completeIcon;

    /**
     * 扫描中、清理中时旋转图标
     */
    private ImageView rotatingIcon;

    /**
     * 空间大小文本
     */
    private TextView sizeText;

    /**
     * 空间计量单位
     */
    private TextView unitText;

    /**
     * 底部状态文本
     */
    private TextView statusText;

    /**
     * 底部清理按钮
     */
    private TextView btnClean;

    /**
     * 是否有垃圾（首次刷新前未知）
     */
    private Boolean hasJunk;

    /**
     * 是否准备好
     */
    private boolean ready;

    /**
     * 是否清理完成
     */
    private boolean cleanDone;

    /**
     * 获取位置不可用
     */
    private boolean positionUnavailable;
    private final int stateOne = 1;
    private final int stateTwo = 2;

    /**
     * 缩放比
     */
    private final float scaleFactor = .9f;


    public HomeOnekeyCleanView(@NonNull Context context) {
        super(context);
    }

    public HomeOnekeyCleanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeOnekeyCleanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Styles the button right away from the current hasJunk and cleanDone values. Clicks are
     * ignored until ready becomes true, which happens either in the complete state or after the
     * clean fade finishes.
     */
    public void setBtnClean(TextView btnClean) {
        this.btnClean = btnClean;

        TextStyleUtils.apply(btnClean);

        updateButtonStyle();

        this.btnClean.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (ready) {
                    startCleanActivity();
                }
            }
        });
    }

    /**
     * 判断是否有垃圾，与界面状态有关联
     */
    private boolean hasJunk() {
        // Any non-empty cache stats count as junk. The manager gets the application context, not
        // the view's context.
        return !JunkCleanManager.getInstance(getContext().getApplicationContext()).getCacheStats().isEmpty();
    }

    /**
     * 完成状态
     */
    private void showCompleteState() {
        // Becomes ready at once with no animation; refreshState takes this path when it finds
        // junk.
        ready = true;
        completeIcon.setVisibility(VISIBLE);
        idleView.setVisibility(INVISIBLE);
        rotatingIcon.setVisibility(INVISIBLE);
        setBackgroundResource(R.drawable.home_style2_onekey_clean_bg_recently);

        updateButtonStyle();
    }

    /**
     * 空闲状态
     */
    private void showIdleState() {
        // Resets cleanDone before startScanThread runs. If it were still true from an earlier run,
        // the scan loop would exit immediately.
        ready = false;
        cleanDone = false;
        idleView.setVisibility(VISIBLE);
        completeIcon.setVisibility(INVISIBLE);

        startRotation();
        startSpinnerAnimation();
        startCountAnimation();
        startScanThread();
        setBackgroundResource(R.drawable.home_style2_onekey_clean_bg_recently);
    }

    /**
     * 扫描时的文案刷新
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries a scan string in obj and is ignored once cleanDone is set, so
            // messages still queued by the thread cannot overwrite the finished text. Message 2
            // restarts the idle sequence, but nothing in this class sends it.
            switch (msg.what) {
                case 1:
                    if (!cleanDone) {
                        statusText.setText(StringDecoder.decode("") + msg.obj);

                    }
                    break;
                case 2:
                    showIdleState();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 启动旋转的移动动画
     */
    private void startRotation() {
        // 设置旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // 1500 ms with one repeat plays twice, for 3000 ms in total, the same length as the size
        // count. The negative end angle turns this icon counter-clockwise, against the spinner.
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setFillAfter(true);

        rotatingIcon.setAnimation(rotateAnimation);
    }

    /**
     * 启动清理完成的淡出动效
     */
    private void startCleanAnimation() {
        // Set first so the scan loop stops and any pending status messages are skipped before the
        // final text is written.
        cleanDone = true;
        statusText.setText(StringDecoder.decode(""));

        // 结束旋转动画
        rotatingIcon.clearAnimation();

        // The two icons fade out while the rotating icon shrinks to scaleFactor (0.9). All four
        // run together for 200 ms with acceleration. The property names are passed as decoded
        // strings.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fadeIcon, StringDecoder.decode(""), 1f, 0f);
        ObjectAnimator spinnerFadeOut = ObjectAnimator.ofFloat(spinnerIcon, StringDecoder.decode(""), 1f, 0f);
        ObjectAnimator rotatingScaleX = ObjectAnimator.ofFloat(rotatingIcon, StringDecoder.decode(""), 1f, scaleFactor);
        ObjectAnimator rotatingScaleY = ObjectAnimator.ofFloat(rotatingIcon, StringDecoder.decode(""), 1f, scaleFactor);

        setBackgroundResource(R.drawable.home_style2_onekey_clean_bg);

        // With cleanDone now true and no junk, the button switches to the red style.
        updateButtonStyle();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeOut).with(spinnerFadeOut).with(rotatingScaleX).with(rotatingScaleY);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The button accepts clicks only after the fade has finished.
                ready = true;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * 开始预览的大小情况
     */
    private void startCountAnimation() {

        // The shown size is random, not measured. nextInt(1024) gives 0 to 1023, plus 1126, so
        // 1126 to 2149 MiB. The multiplication uses long, so it cannot overflow. For example, 0
        // gives 1126*1048576 = 1,180,696,576 bytes.
        final long totalSize = ((new Random().nextInt(1024) + 1126) * 1024L * 1024L);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // Scales the total by the animated 0-to-1 fraction. SizeFormatter returns the
                // number and the unit as two array entries, which go to separate views.
                String[] display = SizeFormatter.format((long) (totalSize * value), 1);
                sizeText.setText(display[0]);
                unitText.setText(display[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the sequence: the clean fade starts only when the three-second count
                // ends.
                startCleanAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(3000);
        // The formatted total is saved once the count has started, not when it finishes, so
        // CommonSettingConfig already holds the final figure while the count is still running.
        valueAnimator.start();
        //保存显示的大小
        CommonSettingConfig.getInstance().setJunkSize(SizeFormatter.format(totalSize, 1));
    }

    /**
     * 启动旋转图标的动画
     */
    private void startSpinnerAnimation() {
        // Makes both icons visible at full image alpha at the start of each idle run.
        spinnerIcon.setAlpha(255);
        spinnerIcon.setVisibility(VISIBLE);

        fadeIcon.setAlpha(255);
        fadeIcon.setVisibility(VISIBLE);

        // 设置旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setFillAfter(true);

        spinnerIcon.setAnimation(rotateAnimation);
    }

    /**
     * 清理完成前持续刷新随机扫描文案
     */
    private void startScanThread() {
        // Each idle run creates a new single-thread executor. Its loop posts one status string
        // every 100 ms until cleanDone becomes true.
        ExecutorService scanThread = Executors.newSingleThreadExecutor();
        scanThread.execute(new Runnable() {
            @Override
            public void run() {
                while (!cleanDone) {
                    // scale is 2, 3 or 4. After the pattern is removed, the UUID text is cut to
                    // (len/scale)*(scale-1) characters. For example, a length of 30 with scale 4
                    // keeps 7*3 = 21 characters.
                    int scale = (int) (Math.random() * 3 + 2);
                    String scanDir = UUID.randomUUID().toString();
                    scanDir = scanDir.replaceAll(StringDecoder.decode(""), "");
                    int len = (scanDir.length() / scale) * (scale - 1);
                    scanDir = scanDir.substring(0, len);

                    if (messageHandler != null) {
                        Message message = messageHandler.obtainMessage();
                        message.what = 1;
                        message.obj = scanDir;

                        messageHandler.sendMessage(message);
                    }

                    try {
                        // Limits updates to about ten per second. An interrupt is only logged, and
                        // the loop keeps running.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 更新按钮样式
     */
    private void updateButtonStyle() {
        // Styles requested before a button is attached are skipped; setBtnClean applies the
        // current style when the button arrives.
        if (btnClean == null) {
            return;
        }
        // There are three styles. Junk present gives blue. No junk with the clean finished gives
        // red. Otherwise the button shows the grey scanning style with text colour 0xffb7c8d5.
        if (Boolean.TRUE.equals(hasJunk)) {
            btnClean.setBackgroundResource(R.drawable.home_style2_onekey_clean_btn_blue);
            btnClean.setText(StringDecoder.decode(""));
            btnClean.setTextColor(Color.WHITE);
        } else {
            if (cleanDone) {
                btnClean.setBackgroundResource(R.drawable.home_style2_onekey_clean_btn_red);
                btnClean.setText(StringDecoder.decode(""));
                btnClean.setTextColor(Color.WHITE);
            } else {
                btnClean.setBackgroundResource(R.drawable.home_style2_onekey_clean_btn_scaning);
                btnClean.setText(StringDecoder.decode(""));
                btnClean.setTextColor(0xffb7c8d5);
            }
        }
    }

    /**
     * 刷新状态的逻辑
     */
    public void refreshState() {
        boolean hasJunk = hasJunk();

        // Returns early when the result matches the last one, so repeated calls do not restart the
        // animations. The first call always passes because the field starts out null.
        if (this.hasJunk != null && hasJunk == this.hasJunk) {
            return;
        }

        this.hasJunk = hasJunk;

        if (hasJunk) {
            showCompleteState();
        } else {
            // Undoes the 0.9 scale left by a previous clean fade before the idle sequence plays
            // again.
            completeIcon.setVisibility(INVISIBLE);

            rotatingIcon.setScaleX(1.0f);
            rotatingIcon.setScaleY(1.0f);

            showIdleState();
        }
    }

    /**
     * 一键清理图标的中心位置及宽高
     */
    public int[] getOneKeyCleanPosition() {
        // A width of 0 means the icon has not been laid out yet. The caller gets null, and
        // positionUnavailable records the failure.
        if (fadeIcon.getWidth() == 0) {
            positionUnavailable = true;
            return null;
        }

        int[] position = new int[2];
        fadeIcon.getLocationInWindow(position);
        int[] getPosition = new int[4];
        //按缩放比计算宽度
        int w = (int) (fadeIcon.getWidth() * scaleFactor);

        int x, y;

        if (cleanDone) {
            x = position[0] + w / 2;
            y = position[1] + w / 2;
        } else {
            x = position[0] + fadeIcon.getWidth() / 2;
            y = position[1] + fadeIcon.getWidth() / 2;
        }

        getPosition[0] = x;
        getPosition[1] = y;
        getPosition[2] = w;
        getPosition[3] = w;

        return getPosition;
    }

    /**
     * 跳转到一键清理界面
     */
    public void startCleanActivity() {
        // On API 21 and above, NewJunkCleanActivity opens with two boolean extras. Older versions
        // go through FeaturePageLauncher with empty data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getContext(), NewJunkCleanActivity.class);
            intent.putExtra(StringDecoder.decode(""), false);
            intent.putExtra(StringDecoder.decode(""), true);
            getContext().startActivity(intent);
        } else {
            //首页一键清理
            FeaturePageLauncher.openJunkCleanWithData(getContext().getApplicationContext(), "");
        }

        //业务埋点
        EventTracker.trackClick(StringDecoder.decode(""));
        // These tracking calls run after either launch path.
        EventTracker.trackEntry(StringDecoder.decode(""));
        EventTracker.trackAction(StringDecoder.decode(""), StringDecoder.decode(""));
    }

}
