package unnamed;

import android.animation.Animator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ViewPropertyAnimatorCompat} for systems without property animation (before Android 3.0): the
 * property changes asked for are gathered and, on the next frame or at {@link #start()}, set at once, without
 * an animation. The listener is told of the start and the end (with no {@link Animator}).
 */
public class ViewPropertyAnimatorPreHoneycomb extends QueuedViewPropertyAnimator {

    private static final long DEFAULT_DURATION = 300;

    private final WeakReference<View> viewRef;
    private final List<Property<View, Float>> pendingProperties = new ArrayList<Property<View, Float>>();
    private final List<Float> pendingValues = new ArrayList<Float>();

    private long duration = DEFAULT_DURATION;
    private long startDelay;
    private Animator.AnimatorListener listener;

    private final Runnable changeSetter = new Runnable() {
        @Override
        public void run() {
            applyChanges();
        }
    };

    public ViewPropertyAnimatorPreHoneycomb(View view) {
        viewRef = new WeakReference<View>(view);
    }

    @Override
    public ViewPropertyAnimatorCompat setDuration(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + value);
        }
        duration = value;
        return this;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public ViewPropertyAnimatorCompat setInterpolator(Interpolator value) {
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat setStartDelay(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Animators cannot have negative start delay: " + value);
        }
        startDelay = value;
        return this;
    }

    @Override
    public long getStartDelay() {
        return startDelay;
    }


    @Override
    public void start() {
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(changeSetter);
        }
        applyChanges();
    }

    @Override
    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(changeSetter);
        }
        pendingProperties.clear();
        pendingValues.clear();
    }

    @Override
    public ViewPropertyAnimatorCompat setListener(Animator.AnimatorListener value) {
        listener = value;
        return this;
    }

    @Override
    protected void animateProperty(Property<View, Float> property, float value, boolean by) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        pendingProperties.add(property);
        pendingValues.add(by ? property.get(view) + value : value);
        view.removeCallbacks(changeSetter);
        view.post(changeSetter);
    }

    private void applyChanges() {
        View view = viewRef.get();
        if (view == null || pendingProperties.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onAnimationStart(null);
        }
        for (int i = 0; i < pendingProperties.size(); i++) {
            pendingProperties.get(i).set(view, pendingValues.get(i));
        }
        pendingProperties.clear();
        pendingValues.clear();
        if (listener != null) {
            listener.onAnimationEnd(null);
        }
    }
}
