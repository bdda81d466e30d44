package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.WeakReference;

/**
 * 穿山甲开屏点睛：开屏结束时把开屏控件缩成页面角落的小窗。
 * 开屏加载后 attach 记下广告和开屏控件，开屏页关闭后由新页面展示小窗，小窗关闭后 release。
 */
public class ClickEyeManager {

    private static final long ANIMATION_DURATION_MS = 300;
    private static final float SMALL_WINDOW_WIDTH_RATIO = 0.3f;
    private static final int SMALL_WINDOW_MARGIN_PX = 48;

    private static volatile ClickEyeManager instance;

    private TTSplashAd splashAd;
    private WeakReference<View> splashViewRef;
    private WeakReference<View> decorViewRef;
    private boolean supportEnabled;
    private boolean clickEyeShowing;

    public interface AnimationListener {
        void onAnimationProgress(int progress);

        void onAnimationEnd();
    }

    private ClickEyeManager() {
    }

    public static ClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (ClickEyeManager.class) {
                if (instance == null) {
                    instance = new ClickEyeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记下开屏广告、开屏控件和开屏页的根控件，保留到小窗展示
     */
    public void attach(TTSplashAd ad, View splashView, View decorView) {
        splashAd = ad;
        splashViewRef = new WeakReference<>(splashView);
        decorViewRef = new WeakReference<>(decorView);
    }

    public void setSupportEnabled(boolean supportEnabled) {
        this.supportEnabled = supportEnabled;
    }

    public boolean isSupportEnabled() {
        return supportEnabled;
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    /**
     * 把开屏控件从原容器移到 targetRoot 右下角的小窗，并从原位置动画缩过去
     *
     * @param container  开屏控件原来所在的容器
     * @param rootView   计算原位置所用的页面根控件
     * @param targetRoot 小窗所在的页面根控件
     * @return 小窗控件，没有开屏控件时为 null
     */
    public View showClickEyeView(View container, ViewGroup rootView, ViewGroup targetRoot, AnimationListener listener) {
        View splashView = splashViewRef == null ? null : splashViewRef.get();
        if (splashView == null || container == null || rootView == null || targetRoot == null) {
            return null;
        }
        final int fromWidth = container.getWidth() > 0 ? container.getWidth() : rootView.getWidth();
        final int fromHeight = container.getHeight() > 0 ? container.getHeight() : rootView.getHeight();
        final int[] fromLocation = new int[2];
        container.getLocationOnScreen(fromLocation);

        int screenWidth = rootView.getWidth();
        View decorView = decorViewRef == null ? null : decorViewRef.get();
        if (decorView != null && decorView.getWidth() > 0) {
            screenWidth = decorView.getWidth();
        }
        final int toWidth = Math.max(1, (int) (screenWidth * SMALL_WINDOW_WIDTH_RATIO));
        final int toHeight = fromWidth > 0 ? Math.max(1, toWidth * fromHeight / fromWidth) : toWidth;

        ViewParent parent = splashView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(splashView);
        }
        final FrameLayout clickEyeView = new FrameLayout(targetRoot.getContext());
        clickEyeView.addView(splashView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(toWidth, toHeight, Gravity.BOTTOM | Gravity.END);
        params.rightMargin = SMALL_WINDOW_MARGIN_PX;
        params.bottomMargin = SMALL_WINDOW_MARGIN_PX;
        targetRoot.addView(clickEyeView, params);
        clickEyeShowing = true;

        clickEyeView.post(() -> {
            int[] toLocation = new int[2];
            clickEyeView.getLocationOnScreen(toLocation);
            final float startScaleX = fromWidth > 0 ? (float) fromWidth / toWidth : 1f;
            final float startScaleY = fromHeight > 0 ? (float) fromHeight / toHeight : 1f;
            final float startX = fromLocation[0] - toLocation[0];
            final float startY = fromLocation[1] - toLocation[1];
            clickEyeView.setPivotX(0);
            clickEyeView.setPivotY(0);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.addUpdateListener(animation -> {
                float fraction = (float) animation.getAnimatedValue();
                clickEyeView.setScaleX(startScaleX + (1f - startScaleX) * fraction);
                clickEyeView.setScaleY(startScaleY + (1f - startScaleY) * fraction);
                clickEyeView.setTranslationX(startX * (1f - fraction));
                clickEyeView.setTranslationY(startY * (1f - fraction));
                if (listener != null) {
                    listener.onAnimationProgress((int) (fraction * 100));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
            animator.start();
        });
        return clickEyeView;
    }

    /**
     * 小窗结束：放开广告和控件
     */
    public void release() {
        splashAd = null;
        splashViewRef = null;
        decorViewRef = null;
        clickEyeShowing = false;
    }
}
