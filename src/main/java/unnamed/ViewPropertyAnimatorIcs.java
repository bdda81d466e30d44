package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * A {@link ViewPropertyAnimatorCompat} that hands every call to the view's own {@link ViewPropertyAnimator}
 * (Android 4.0 and later).
 */
public class ViewPropertyAnimatorIcs extends ViewPropertyAnimatorCompat {

    private final WeakReference<ViewPropertyAnimator> animatorRef;

    public ViewPropertyAnimatorIcs(View view) {
        animatorRef = new WeakReference<ViewPropertyAnimator>(view.animate());
    }

    @Override
    public ViewPropertyAnimatorCompat setDuration(long value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setDuration(value);
        }
        return this;
    }

    @Override
    public long getDuration() {
        ViewPropertyAnimator animator = animatorRef.get();
        return animator != null ? animator.getDuration() : -1;
    }

    @Override
    public ViewPropertyAnimatorCompat setInterpolator(Interpolator value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setInterpolator(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat setStartDelay(long value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setStartDelay(value);
        }
        return this;
    }

    @Override
    public long getStartDelay() {
        ViewPropertyAnimator animator = animatorRef.get();
        return animator != null ? animator.getStartDelay() : -1;
    }

    @Override
    public ViewPropertyAnimatorCompat x2(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.x(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat xBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.xBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationX(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationXBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat y2(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.y(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat yBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.yBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationY(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationYBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleX(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleXBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleY(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat withScaleYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleYBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotation(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotation(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationX(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationXBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationY(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationYBy(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat alpha(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.alpha(value);
        }
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat alphaBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.alphaBy(value);
        }
        return this;
    }

    @Override
    public void start() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void cancel() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public ViewPropertyAnimatorCompat setListener(Animator.AnimatorListener value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setListener(value);
        }
        return this;
    }
}
