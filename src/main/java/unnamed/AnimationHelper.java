/*
 * Static helpers that build, and in some cases start, Android view animations: animateTextIn,
 * shakeView and animateHeight start their animations at once, while the slide, scale and fade
 * methods return unstarted AnimationSets that the caller must start. makeSceneTransitionBundle
 * packs a shared-element transition into activity options. animateTextIn takes its interpolators
 * from the static fields rather than creating new ones. No state is kept between calls, and each
 * call builds fresh animation objects.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;

public class AnimationHelper {

    /**
     * The constructor always throws, so the class cannot be instantiated and is used only through
     * its static members.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    private static Interpolator bounceInterpolator = new BounceInterpolator();
    private static Interpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 makes the overshoot past the end value larger than the default tension of 2.
     */
    private static Interpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Runs a 250 ms lead animator, then two overshooting animators together on the same view, for
     * 500 ms in total. Only the third animator carries the caller's listener, so the listener's
     * callbacks cover the second phase and not the lead. The animated properties are named by
     * decoded strings.
     */
    public static void animateTextIn(TextView textView, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(""), new float[]{0.0f, 360.0f});
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        // Runs from 0.2 to 1.0. With overshoot the value briefly goes past 1.0 before it settles.
        ObjectAnimator overshootAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(""), new float[]{0.2f, 1.0f});
        overshootAnimator.setDuration(250);
        overshootAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedOvershootAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(""), new float[]{0.2f, 1.0f});
        listenedOvershootAnimator.setDuration(250);
        listenedOvershootAnimator.setInterpolator(overshootInterpolator);
        listenedOvershootAnimator.addListener(animatorListenerAdapter);

        // with() starts both overshoot animators at the same moment, and after() holds them back
        // until the lead animator ends.
        animatorSet.play(overshootAnimator).with(listenedOvershootAnimator).after(leadAnimator);
        animatorSet.start();
    }

    /**
     * The Y delta is relative to the view's own height, so 1.0 means one full view height. The
     * view moves from one height below its place up to its place in 250 ms, and X stays at 0.
     */
    public static AnimationSet slideInFromBottom(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);

        return set;
    }

    /**
     * Mirrors slideInFromBottom: the view moves from its place down by one full view height in 250
     * ms.
     */
    public static AnimationSet slideOutToBottom(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        return set;
    }

    /**
     * The returned set holds only the scale animation. The view grows from half size to full size
     * about its centre over 3 s with a bounce, and fill-after keeps the final scale once the
     * animation ends.
     */
    public static AnimationSet scaleInBounce(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation amA = new AlphaAnimation(0, 1.0f);
        // A pivot of 0.5 relative to self places the scale origin at the view's centre.
        ScaleAnimation amS = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5f);
        amS.setDuration(3000);
        amS.setFillAfter(true);
        amS.setFillBefore(false);

        amS.setInterpolator(new BounceInterpolator());
        set.addAnimation(amS);

        return set;
    }

    /**
     * The fade from 0 to 1 takes 100 ms and the scale from 0.8 to 1 takes 150 ms. Both start
     * together, so the view is fully opaque 50 ms before it reaches full size.
     */
    public static AnimationSet fadeScaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation animationAlpha = new AlphaAnimation(0, 1.0f);

        ScaleAnimation animationScale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationAlpha.setDuration(100);
        animationScale.setDuration(150);
        set.addAnimation(animationAlpha);
        set.addAnimation(animationScale);
        set.setInterpolator(new BounceInterpolator());

        return set;
    }

    /**
     * Reverse of fadeScaleIn: the view fades out in 100 ms while it shrinks about its centre to
     * 0.8 over 150 ms.
     */
    public static AnimationSet fadeScaleOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation animationAlpha = new AlphaAnimation(1.0f, 0);
        ScaleAnimation animationScale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animationAlpha.setDuration(100);
        animationScale.setDuration(150);
        set.addAnimation(animationAlpha);
        set.addAnimation(animationScale);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * Deltas are absolute pixels. A repeat count of 3 with REVERSE gives four 100 ms passes (left
     * 5 px, back, left, back), 400 ms in total, and the view ends where it started.
     */
    public static void shakeView(View view) {
        TranslateAnimation animationTrans = new TranslateAnimation(0, -5.0f, 0, 0);
        animationTrans.setInterpolator(new OvershootInterpolator());
        animationTrans.setDuration(100);
        animationTrans.setRepeatCount(3);
        animationTrans.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animationTrans);
    }

    /**
     * Builds the options bundle for a shared-element activity launch. A null view leaves the pair
     * array empty, so the transition has no shared elements.
     */
    public static Bundle makeSceneTransitionBundle(Activity acvitity, View view1, String transitionName1) {
        ArrayList<Pair<View, String>> transitions = new ArrayList<>();

        if (view1 != null) {
            transitions.add(Pair.create(view1, transitionName1));
        }

        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                acvitity, transitions.toArray(new Pair[transitions.size()])).toBundle();

        return options;
    }

    /**
     * Drives a counter from 1 to 100 over duration ms and maps it onto the view's layout height,
     * from its current height to endHeight. The start height is read once, at call time.
     */
    public static void animateHeight(final View view, final int endHeight, long duration, Animator.AnimatorListener listener) {
        final int startHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: a counter value of 50 gives a fraction of 0.5, so going from 200 to 400
                // the height is 200 + 0.5 × 200 = 300. Because the counter starts at 1, the first
                // frame is already 1% along.
                float fraction = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, endHeight);
                // Setting LayoutParams.height alone does not trigger a new measure, so
                // requestLayout is needed for the change to show.
                view.requestLayout();
            }
        });
        // A null listener is skipped rather than registered.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

}
