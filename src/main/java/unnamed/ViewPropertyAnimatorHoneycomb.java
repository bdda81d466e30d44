package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A {@link ViewPropertyAnimatorCompat} built on {@link ObjectAnimator} (Android 3.x): the property changes asked
 * for are gathered and run together as one animation, on the next frame or at {@link #start()}.
 */
public class ViewPropertyAnimatorHoneycomb extends QueuedViewPropertyAnimator {

    private final WeakReference<View> viewRef;
    private final List<PropertyValuesHolder> pendingValues = new ArrayList<PropertyValuesHolder>();
    private final Set<Animator> runningAnimators = new HashSet<Animator>();

    private long duration;
    private boolean durationSet;
    private long startDelay;
    private boolean startDelaySet;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    private final Runnable animationStarter = new Runnable() {
        @Override
        public void run() {
            startAnimation();
        }
    };

    public ViewPropertyAnimatorHoneycomb(View view) {
        viewRef = new WeakReference<View>(view);
    }

    @Override
    public ViewPropertyAnimatorCompat setDuration(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + value);
        }
        durationSet = true;
        duration = value;
        return this;
    }

    @Override
    public long getDuration() {
        return durationSet ? duration : new ValueAnimator().getDuration();
    }

    @Override
    public ViewPropertyAnimatorCompat setInterpolator(Interpolator value) {
        interpolator = value;
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat setStartDelay(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Animators cannot have negative start delay: " + value);
        }
        startDelaySet = true;
        startDelay = value;
        return this;
    }

    @Override
    public long getStartDelay() {
        return startDelaySet ? startDelay : 0;
    }


    @Override
    public void start() {
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(animationStarter);
        }
        startAnimation();
    }

    @Override
    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(animationStarter);
        }
        pendingValues.clear();
        for (Animator animator : new ArrayList<Animator>(runningAnimators)) {
            animator.cancel();
        }
    }

    @Override
    public ViewPropertyAnimatorCompat setListener(Animator.AnimatorListener value) {
        listener = value;
        return this;
    }

    /**
     * Queues the change of {@code property} to {@code value} (or by {@code value} from its current value) and
     * has the animation start on the next frame.
     */
    @Override
    protected void animateProperty(Property<View, Float> property, float value, boolean by) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        float target = by ? property.get(view) + value : value;
        pendingValues.add(PropertyValuesHolder.ofFloat(property, target));
        view.removeCallbacks(animationStarter);
        view.post(animationStarter);
    }

    private void startAnimation() {
        View view = viewRef.get();
        if (view == null || pendingValues.isEmpty()) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                pendingValues.toArray(new PropertyValuesHolder[0]));
        pendingValues.clear();
        if (durationSet) {
            animator.setDuration(duration);
        }
        if (startDelaySet) {
            animator.setStartDelay(startDelay);
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        runningAnimators.add(animator);
        animator.start();
    }
}
