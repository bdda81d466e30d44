package com.lorvaria.cleaner.module.home.junkclean.view.junkCleaningView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.JunkCleanActivity;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import java.util.ArrayList;

import unnamed.JunkCleanManager;
import unnamed.JunkCleaningListener;
import unnamed.SizeFormatter;

/**
 * The junk cleaning screen: it cleans the chosen junk through {@link JunkCleanManager}, counts the
 * size down while the files go, and when the manager says it is done opens the result page (or,
 * when the page was opened to go back to the previous app afterwards, just closes the page).
 */
public class JunkCleaningView extends FrameLayout {

    private static final long COUNT_DOWN_DURATION_MS = 2000;

    private TextView sizeView;
    private TextView unitView;
    private TextView tipView;
    private ImageView iconView;
    private ValueAnimator countDownAnimator;
    private JunkCleaningListener cleaningListener;
    private boolean isFirstClean;
    private int operationAfterCompletion;
    private long cleanSize;
    private boolean cleaning;
    private boolean finished;

    public JunkCleaningView(Context context) {
        this(context, null);
    }

    public JunkCleaningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JunkCleaningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.junk_cleaning_view, this);
        sizeView = findViewById(R.id.junk_cleaning_size);
        unitView = findViewById(R.id.junk_cleaning_unit);
        tipView = findViewById(R.id.junk_cleaning_tip);
        iconView = findViewById(R.id.junk_cleaning_icon);
    }

    public void setIsFirstClean(boolean isFirstClean) {
        this.isFirstClean = isFirstClean;
    }

    public void setOperationAfterCompletion(int operationAfterCompletion) {
        this.operationAfterCompletion = operationAfterCompletion;
    }

    public void setCleaningListener(JunkCleaningListener cleaningListener) {
        this.cleaningListener = cleaningListener;
    }

    /**
     * Shows the cleaning screen.
     *
     * @param isOnekeyClean  the page cleans everything it finds without asking
     * @param isScanFinish   the scan is done and the cleaning can start now; otherwise the page
     *                       calls {@link #showCleanResult} when its scan ends
     * @param packages       the apps whose cache or memory is cleaned
     * @param size           the size to clean
     * @param lastCleanTime  when the last clean ended, when it is shown again instead of cleaning
     */
    public void startCleaning(boolean isOnekeyClean, boolean isScanFinish, ArrayList<String> packages,
                              long size, long lastCleanTime) {
        setVisibility(View.VISIBLE);
        startIconRotation();
        if (cleaningListener != null) {
            cleaningListener.onStart();
        }
        if (lastCleanTime > 0L) {
            cleanSize = size;
            showSize(size);
            tipView.setText(R.string.junk_cleaning_recent_tip);
            finishCleaning();
            return;
        }
        tipView.setText(isOnekeyClean ? R.string.junk_cleaning_scan_tip : R.string.junk_cleaning_tip);
        if (isScanFinish) {
            showCleanResult(packages, size);
        }
    }

    /**
     * Cleans the chosen junk and counts its size down; {@link #finishCleaning} ends it.
     */
    public void showCleanResult(ArrayList<String> packages, long size) {
        if (cleaning || finished) {
            return;
        }
        cleaning = true;
        cleanSize = size;
        int appCount = packages == null ? 0 : packages.size();
        tipView.setText(getResources().getString(R.string.junk_cleaning_apps_tip, appCount));
        countDownAnimator = ValueAnimator.ofFloat(size, 0f);
        countDownAnimator.setDuration(COUNT_DOWN_DURATION_MS);
        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showSize((long) (float) animation.getAnimatedValue());
            }
        });
        countDownAnimator.start();
        JunkCleanManager.getInstance(getContext().getApplicationContext()).cleanSelected();
    }

    /**
     * The cleaning is done: records it (when this view cleaned) and goes on to the result page.
     */
    public void finishCleaning() {
        if (finished) {
            return;
        }
        finished = true;
        showSize(0L);
        stopAnimations();
        if (cleaning) {
            JunkCleanManager.getInstance(getContext().getApplicationContext()).recordCleanTime(cleanSize);
            cleaning = false;
        }
        if (cleaningListener != null) {
            cleaningListener.onComplete();
        }
        if (operationAfterCompletion != JunkCleanActivity.OPERATION_AFTER_COMPLETION_ON_BACK_APP) {
            ResultPageActivity.start(0, SizeFormatter.format(cleanSize), "");
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void release() {
        if (!finished && cleaning && cleaningListener != null) {
            cleaningListener.onCancel();
        }
        stopAnimations();
        cleaningListener = null;
    }

    private void showSize(long size) {
        String[] parts = SizeFormatter.formatSize(size, 1);
        if (parts.length == 2) {
            sizeView.setText(parts[0]);
            unitView.setText(parts[1]);
        }
    }

    private void startIconRotation() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1000);
        iconView.startAnimation(rotate);
    }

    private void stopAnimations() {
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        iconView.clearAnimation();
    }
}
