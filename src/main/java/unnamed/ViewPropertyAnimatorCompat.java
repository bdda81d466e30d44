package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

public abstract class ViewPropertyAnimatorCompat {

	/**
	 * A mapping between Views and their associated animator. A WeakHashMap
	 * lets an entry go once its View is garbage collected.
	 */
	private static final WeakHashMap<View, ViewPropertyAnimatorCompat> ANIMATORS = new WeakHashMap<View, ViewPropertyAnimatorCompat>(
			0);

	/**
	 * Returns the animator cached for the given View, creating one that fits
	 * the running SDK version on first use.
	 */
	public static ViewPropertyAnimatorCompat forView(View view) {
		ViewPropertyAnimatorCompat animator = ANIMATORS.get(view);
		if (animator == null) {
			final int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
			if (sdkVersion >= 14) {
				animator = new ViewPropertyAnimatorIcs(view);
			} else if (sdkVersion >= 11) {
				animator = new ViewPropertyAnimatorHoneycomb(view);
			} else {
				animator = new ViewPropertyAnimatorPreHoneycomb(view);
			}
			ANIMATORS.put(view, animator);
		}
		return animator;
	}

	/**
	 * The duration of the animation, in milliseconds.
	 */
	public abstract ViewPropertyAnimatorCompat setDuration(long value);

	public abstract long getDuration();

	public abstract ViewPropertyAnimatorCompat setInterpolator(Interpolator value);

	public abstract ViewPropertyAnimatorCompat setStartDelay(long value);

	public abstract long getStartDelay();

	/**
	 * value The new X value to be animated to
	 */
	public abstract ViewPropertyAnimatorCompat x2(float value);

	/**
	 * delta The delta value to be animated from the current X value
	 * 
	 * @see #x2(float)
	 */
	public abstract ViewPropertyAnimatorCompat xBy(float value);

	/**
	 * value The new X translation to be animated to
	 */
	public abstract ViewPropertyAnimatorCompat translationX(float value);

	/**
	 * delta The delta value to be animated from the current X translation
	 * 
	 * @see #translationX(float)
	 */
	public abstract ViewPropertyAnimatorCompat translationXBy(float value);

	/**
	 * value The new Y value to be animated to
	 */
	public abstract ViewPropertyAnimatorCompat y2(float value);

	/**
	 * delta The delta value to be animated from the current Y value
	 * 
	 * @see #y2(float)
	 */
	public abstract ViewPropertyAnimatorCompat yBy(float value);

	/**
	 * value The new Y translation to be animated to
	 */
	public abstract ViewPropertyAnimatorCompat translationY(float value);

	/**
	 * delta The delta value to be animated from the current Y translation
	 * 
	 * @see #translationY(float)
	 */
	public abstract ViewPropertyAnimatorCompat translationYBy(float value);

	/**
	 * value The value to be set as the X scaling factor for the View.
	 */
	public abstract ViewPropertyAnimatorCompat scaleX(float value);

	/**
	 * value The amount to be added to the current scaleX value of the View, to
	 * be animated to.
	 * 
	 * @see #scaleX(float)
	 */
	public abstract ViewPropertyAnimatorCompat scaleXBy(float value);

	/**
	 * value The value to be set as the Y scaling factor for the View.
	 */
	public abstract ViewPropertyAnimatorCompat scaleY(float value);

	/**
	 * value The amount to be added to the current scaleY value of the View, to
	 * be animated to.
	 * 
	 * @see #scaleY(float)
	 */
	public abstract ViewPropertyAnimatorCompat withScaleYBy(float value);

	/**
	 * value The value to be set as the rotation angle for the View, in degrees.
	 */
	public abstract ViewPropertyAnimatorCompat rotation(float value);

	/**
	 * delta The amount to be added to the current rotation value of the View,
	 * to be animated to.
	 * 
	 * @see #rotation(float)
	 */
	public abstract ViewPropertyAnimatorCompat rotationBy(float value);

	/**
	 * value The value to be set as the X rotation angle for the View, in degrees.
	 */
	public abstract ViewPropertyAnimatorCompat rotationX(float value);

	/**
	 * value The amount to be added to the current rotationX value of the View,
	 * to be animated to.
	 * 
	 * @see #rotationX(float)
	 */
	public abstract ViewPropertyAnimatorCompat rotationXBy(float value);

	/**
	 * value The value to be set as the Y rotation angle for the View, in degrees.
	 */
	public abstract ViewPropertyAnimatorCompat rotationY(float value);

	/**
	 * value The amount to be added to the current rotationY value of the View,
	 * to be animated to.
	 * 
	 * @see #rotationY(float)
	 */
	public abstract ViewPropertyAnimatorCompat rotationYBy(float value);

	/**
	 * value A value between 0 (fully transparent) and 1 (fully opaque) to be
	 * applied to the View at the end of the current animation.
	 */
	public abstract ViewPropertyAnimatorCompat alpha(float value);

	/**
	 * value The amount to be added to the current alpha value of the View, to
	 * be animated to.
	 * 
	 * @see #alpha(float)
	 */
	public abstract ViewPropertyAnimatorCompat alphaBy(float value);

	/**
	 * Starts the currently pending property animations immediately.
	 */
	public abstract void start();

	public abstract void cancel();

	/**
	 * listener The listener to be called with animator events.
	 */
	public abstract ViewPropertyAnimatorCompat setListener(Animator.AnimatorListener value);

}
