/*
 * Home header bar that fades in a background and enlarges the app-name image as the page scrolls,
 * and shows a shaking permission button and a timed tip while PermissionListProvider reports
 * missing grants. onFinishInflate binds the children and click handlers, runs updateTipState, then
 * starts a shake that the handler repeats every 3600 ms. The constructors set minScrollY to the
 * status-bar height and onSizeChanged sets maxScrollY, and these two values bound
 * applyScrollProgress. Detaching drops all pending handler messages.
 */
package com.lorvaria.cleaner.module.home.index.style4.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeHeaderIconBean;

import java.util.List;

import unnamed.EventTracker;
import unnamed.StringDecoder;
import unnamed.PageFrom;
import unnamed.ImageLoadUtils;
import unnamed.FeaturePageLauncher;
import unnamed.ExpiryStore;
import unnamed.PermissionListProvider;
import unnamed.DateUtils;
import unnamed.AppIdProvider;
import unnamed.RouteOpener;

public class HomeTitleBarView extends RelativeLayout {

    private static final int MSG_HIDE_TIP = 1;
    private static final int MSG_SHAKE = 2;

    private static final int SHAKE_DURATION_MS = 600;
    private static final int TIP_DELAY_MS = 3000;

    /**
     * Range for applyScrollProgress: minScrollY is the status-bar height, and maxScrollY is 1.5
     * times the view height and stays 0 until onSizeChanged runs. maxScale is the app-name scale
     * past the top of the range.
     */
    private int maxScrollY;
    private int minScrollY;
    private float maxScale = 1.15f;

    private ImageView appNameView;
    private View bgView;
    private View permissionButton;
    private LinearLayout permissionLayout;
    private ImageView welfareButton;
    private View permissionTipView;
    private int statusBarHeight;
    /**
     * heightAdjusted limits the status-bar padding to one time; shownToday records whether the
     * last permission time falls on the current day.
     */
    private boolean heightAdjusted;
    private boolean shownToday;
    private boolean hiddenByUser;

    private ObjectAnimator shakeAnimator;
    private HomeHeaderIconBean welfareBean;

    public HomeTitleBarView(Context context) {
        super(context);
        initStatusBarHeight(context);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStatusBarHeight(context);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStatusBarHeight(context);
    }

    /**
     * Clears the permission group's right margin. The cast needs its params to be
     * RelativeLayout.LayoutParams, and requestLayout applies the change.
     */
    private void resetPermissionMargin() {
        if(permissionLayout.getLayoutParams()==null){
            return;
        }
        ((LayoutParams) permissionLayout.getLayoutParams())
                .rightMargin = 0;
        permissionLayout.requestLayout();
    }

    /**
     * Also cancels the queued hide, so it cannot hide a tip that is shown again later.
     */
    private void dismissTip() {
        permissionTipView.setVisibility(INVISIBLE);
        handler.removeMessages(MSG_HIDE_TIP);
    }

    /**
     * With every permission granted, the button and tip go GONE and removing MSG_SHAKE ends the
     * shake loop. Otherwise the button shows, and the tip appears for 3000 ms only when the last
     * permission time is not today.
     */
    private void updateTipState() {
        ExpiryStore pendingDataCache = ExpiryStore.getInstance();
        shownToday = DateUtils.isSameDay(pendingDataCache.getLastPermissionTime(), System.currentTimeMillis());
        if (PermissionListProvider.isAllGranted()) {
            permissionButton.setVisibility(GONE);
            permissionButton.clearAnimation();
            handler.removeMessages(MSG_SHAKE);
            permissionTipView.setVisibility(GONE);
        } else {
            permissionButton.setVisibility(VISIBLE);
            if (shownToday) {
                dismissTip();
            } else if (!shownToday) {
                permissionTipView.setVisibility(VISIBLE);
                handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, TIP_DELAY_MS);
            }
        }
    }

    private void initStatusBarHeight(Context c){
        statusBarHeight = AppIdProvider.getStatusBarHeight(c);
        minScrollY = statusBarHeight;
    }

    /**
     * Unhiding shows the tip again for 3000 ms only if the button is visible and shownToday, as
     * set by the last updateTipState, is false.
     */
    public void setHiddenByUser(boolean hidden) {
        this.hiddenByUser = hidden;
        if (hidden) {
            permissionTipView.setVisibility(INVISIBLE);
            handler.removeMessages(MSG_HIDE_TIP);
        } else {
            if (permissionButton.getVisibility() == VISIBLE && !shownToday) {
                permissionTipView.setVisibility(VISIBLE);
                handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, TIP_DELAY_MS);
            }
        }
    }

    /**
     * Once updateTipState has made the button GONE, this returns at once, so the bar is not
     * checked again here.
     */
    public void refreshTipState() {
        if (permissionButton.getVisibility() != VISIBLE) {
            return;
        }
        updateTipState();
    }

    /**
     * Above maxScrollY the bar is opaque, clickable and at maxScale. At or below minScrollY it is
     * transparent at scale 1. In between, alpha and scale rise linearly; that branch implies
     * maxScrollY > minScrollY, so the divisor is nonzero. Example: min 60, max 300 and scroll 180
     * give alpha 120/240 = 0.5 and scale 1 + 0.15 × 0.5 = 1.075.
     */
    public void applyScrollProgress(int currentScrollY) {
        if (currentScrollY > maxScrollY) {
            this.setClickable(true);
            bgView.setAlpha(1);
            appNameView.setScaleX(maxScale);
            appNameView.setScaleY(maxScale);
        } else {
            if (currentScrollY <= minScrollY) {
                this.setClickable(false);
                bgView.setAlpha(0);
                appNameView.setScaleX(1);
                appNameView.setScaleY(1);
            } else {
                this.setClickable(false);
                float alpha = (currentScrollY - minScrollY) * 1.0f / (maxScrollY - minScrollY);
                bgView.setAlpha(alpha);
                float scale = 1 + (maxScale - 1) * (currentScrollY - minScrollY) / (maxScrollY - minScrollY);
                appNameView.setScaleX(scale);
                appNameView.setScaleY(scale);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        appNameView = findViewById(R.id.iv_appname);
        // A pivot at x 0 makes scaling grow the image rightward from a fixed left edge.
        appNameView.setPivotX(0);
        bgView = findViewById(R.id.view_bg);
        welfareButton = findViewById(R.id.btn_welfare);
        permissionLayout = findViewById(R.id.layout_permission);
        permissionButton = findViewById(R.id.btn_permission);
        permissionTipView = findViewById(R.id.btn_permission_tip);

        // Shared by the button and the tip: it logs a click, opens the permission page tagged
        // HOME_TITLE_BAR, and hides the tip.
        OnClickListener onPermissionTipTapListener = new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
                FeaturePageLauncher.openPermissionWithData(v.getContext(), PageFrom.HOME_TITLE_BAR);
                dismissTip();
            }
        };
        permissionButton.setOnClickListener(onPermissionTipTapListener);
        permissionTipView.setOnClickListener(onPermissionTipTapListener);

        welfareButton.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // Taps do nothing until setWelfareData stores a bean whose action is non-empty.
                if(welfareBean!=null && !TextUtils.isEmpty(welfareBean.getAction())){
                    EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    RouteOpener.open(welfareBean.getAction(),v.getContext());
                }
            }
        });

        // Shakes once now; MSG_SHAKE then repeats the shake every 3600 ms, 600 ms of motion and
        // 3000 ms of rest, until updateTipState or detaching removes it.
        updateTipState();
        if (permissionButton.getVisibility() == VISIBLE) {
            shake();
            handler.sendEmptyMessageDelayed(MSG_SHAKE, 3000 + SHAKE_DURATION_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the shake loop and any pending hide. onFinishInflate does not run again on
        // re-attach, so shaking stays stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxScrollY = (int) (1.5 * h);
        // The flag stops the height from growing again on the size change that this increase
        // causes. The VISIBLE call is posted to run after the current main-thread message.
        if (!heightAdjusted) {
            getLayoutParams().height += statusBarHeight;
            heightAdjusted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                }
            });
        }
    }

    private void shake() {
        if(shakeAnimator == null){
            // The keyframes swing to 20 and -20 twice and end at 0, so the button comes back to
            // rest after 600 ms.
            shakeAnimator = ObjectAnimator.ofFloat(permissionButton, StringDecoder.decode(""), 0f, 20f, 0f, -20f, 0f, 20f, 0f, -20f, 0f);
            shakeAnimator.setDuration(SHAKE_DURATION_MS);
        }
        shakeAnimator.start();
    }

    /**
     * Only the first bean is used. A null or empty list, or a first bean with no image, resets the
     * margin and loads nothing. In that last case the bean is still kept for taps.
     */
    public void setWelfareData(List<HomeHeaderIconBean> welfares){
        if(welfares==null || welfares.size()<=0){
            resetPermissionMargin();
            return;
        }
        welfareBean = welfares.get(0);
        if(TextUtils.isEmpty(welfareBean.getImg())){
            resetPermissionMargin();
            return;
        }
        ImageLoadUtils.loadImage(getContext(),welfareButton,welfareBean.getImg().trim());
    }

    /**
     * 管理Handler
     */
    public Handler handler = new Handler() {
        // The handler is built with the no-argument Handler constructor, so it runs on the looper
        // of the thread that created the view. MSG_SHAKE re-sends itself, which forms the loop.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHAKE:
                    runShake(HomeTitleBarView.this);
                    handler.sendEmptyMessageDelayed(MSG_SHAKE, 3000 + SHAKE_DURATION_MS);
                    break;
                case MSG_HIDE_TIP:
                    getPermissionTipView(HomeTitleBarView.this).setVisibility(INVISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public static void dismissTip(HomeTitleBarView homeTitleBarView){
        homeTitleBarView.dismissTip();
    }

    public static HomeHeaderIconBean getWelfareBean(HomeTitleBarView homeTitleBarView){
        return homeTitleBarView.welfareBean;
    }

    public static View getPermissionTipView(HomeTitleBarView homeTitleBarView){
        return homeTitleBarView.permissionTipView;
    }

    public static void runShake(HomeTitleBarView homeTitleBarView){
        homeTitleBarView.shake();
    }

}
