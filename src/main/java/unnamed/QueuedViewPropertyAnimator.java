package unnamed;

import android.util.Property;
import android.view.View;

/**
 * 自己排队处理属性变化的动画器（Honeycomb 及更早版本）的属性方法：每个方法都把
 * 属性和值交给 {@link #animateProperty}。
 */
public abstract class QueuedViewPropertyAnimator extends ViewPropertyAnimatorCompat {

    @Override
    public ViewPropertyAnimatorCompat x2(float value) {
        animateProperty(View.X, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat xBy(float value) {
        animateProperty(View.X, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationX(float value) {
        animateProperty(View.TRANSLATION_X, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationXBy(float value) {
        animateProperty(View.TRANSLATION_X, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat y2(float value) {
        animateProperty(View.Y, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat yBy(float value) {
        animateProperty(View.Y, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationY(float value) {
        animateProperty(View.TRANSLATION_Y, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat translationYBy(float value) {
        animateProperty(View.TRANSLATION_Y, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleX(float value) {
        animateProperty(View.SCALE_X, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleXBy(float value) {
        animateProperty(View.SCALE_X, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat scaleY(float value) {
        animateProperty(View.SCALE_Y, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat withScaleYBy(float value) {
        animateProperty(View.SCALE_Y, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotation(float value) {
        animateProperty(View.ROTATION, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationBy(float value) {
        animateProperty(View.ROTATION, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationX(float value) {
        animateProperty(View.ROTATION_X, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationXBy(float value) {
        animateProperty(View.ROTATION_X, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationY(float value) {
        animateProperty(View.ROTATION_Y, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat rotationYBy(float value) {
        animateProperty(View.ROTATION_Y, value, true);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat alpha(float value) {
        animateProperty(View.ALPHA, value, false);
        return this;
    }

    @Override
    public ViewPropertyAnimatorCompat alphaBy(float value) {
        animateProperty(View.ALPHA, value, true);
        return this;
    }

    /** 把 {@code property} 变为 {@code value}（或从当前值变化 {@code value}）的变化加入队列。 */
    protected abstract void animateProperty(Property<View, Float> property, float value, boolean by);
}
