package com.lorvaria.cleaner.view;

import android.animation.Animator;
import android.app.Activity;
import android.transition.ChangeBounds;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * The circular page transitions of the feature pages.
 */
public class CircleTransform {

    private static final long REVEAL_DURATION_MS = 400;

    /**
     * Reveals the view in a circle growing from its middle, once it is laid out.
     */
    public static void startReveal(Activity activity, final View view) {
        if (activity == null || view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!view.isAttachedToWindow()) {
                    return;
                }
                int cx = view.getWidth() / 2;
                int cy = view.getHeight() / 2;
                float radius = (float) Math.hypot(cx, cy);
                Animator reveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, radius);
                reveal.setDuration(REVEAL_DURATION_MS);
                reveal.start();
            }
        });
    }

    /**
     * Lets the shared element (the button that opened the page) move into the view's place.
     */
    public static void setupSharedElementTransition(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        activity.getWindow().setSharedElementEnterTransition(new ChangeBounds().setDuration(REVEAL_DURATION_MS));
    }
}
