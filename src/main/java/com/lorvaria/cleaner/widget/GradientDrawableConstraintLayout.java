/*
 * A ConstraintLayout whose background is a top-to-bottom two-colour GradientDrawable, built from
 * styleable attributes when constructed. setStartColor and setEndColor rebuild the drawable and
 * apply it again. It also exposes fixed three-colour dark and light palettes. The boot and
 * junk-clean getters return them in forward order; getDarkColor and getLightColor return them
 * reversed. All four constructors funnel into init, so each builds its gradient the same way.
 */
package com.lorvaria.cleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

/**
 * 渐变色 ConstraintLayout
 */
public class GradientDrawableConstraintLayout extends ConstraintLayout {
    
    private int endColor;
    private int startColor;
    /**
     * Palette colours are parsed once when the class loads. Each getter returns a fresh array, so
     * callers may change the result without touching these constants.
     */
    public static final int darkColor1 = Color.parseColor(StringDecoder.decode(""));
    public static final int darkColor2 = Color.parseColor(StringDecoder.decode(""));
    public static final int darkColor3 = Color.parseColor(StringDecoder.decode(""));
    
    public static final int lightColor1 = Color.parseColor(StringDecoder.decode(""));
    public static final int lightColor2 = Color.parseColor(StringDecoder.decode(""));
    public static final int lightColor3 = Color.parseColor(StringDecoder.decode(""));
    
    private int[] colors;
    private GradientDrawable gradientDrawable;
    
    public GradientDrawableConstraintLayout(@NonNull Context context) {
        super(context, null);
        init(context, null);
    }
    
    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
        initColor(context, attrs);
        //设置渐变色
        setBackground(gradientDrawable);
    }
    
    private void initColor(Context context, AttributeSet attrs) {
        // Indices 0 and 1 are positions in the GradientDrawableConstraintLayout styleable array.
        // Index 0 feeds endColor and index 1 feeds startColor, each with a parsed default when the
        // attribute is unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.GradientDrawableConstraintLayout);
        if (typedArray != null) {
            endColor = typedArray.getColor(0, Color.parseColor(StringDecoder.decode("")));
            startColor = typedArray.getColor(1, Color.parseColor(StringDecoder.decode("")));
            typedArray.recycle();
        }
        // colors is kept as a field because setBackground(int, int) later writes the new start and
        // end colours into this same array.
        colors = new int[]{startColor, endColor};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
    
    /**
     * Parameters are end first, start second, as the setters pass them. The drawable is rebuilt
     * rather than mutated, and the new colours show once setBackground(Drawable) replaces the old
     * one.
     */
    private void setBackground(int endColor, int startColor) {
        colors[0] = startColor;
        colors[1] = endColor;
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        setBackground(gradientDrawable);
    }
    
    /**
     * 极速清理暗色渐变色
     */
    public int[] getBootDarkColor() {
        int[] colorSet = new int[3];
        colorSet[0] = darkColor1;
        colorSet[1] = darkColor2;
        colorSet[2] = darkColor3;
        return colorSet;
    }
    
    /**
     * 极速清理亮色渐变色
     */
    public int[] getBootLightColor() {
        int[] colorSet = new int[3];
        colorSet[0] = lightColor1;
        colorSet[1] = lightColor2;
        colorSet[2] = lightColor3;
        return colorSet;
    }
    
    /**
     * Reverse of getBootDarkColor: darkColor3 first and darkColor1 last.
     */
    public int[] getDarkColor() {
        return new int[]{darkColor3, darkColor2, darkColor1};
    }
    
    public int getEndColor() {
        return endColor;
    }
    
    /**
     * 垃圾清理暗色渐变色
     */
    public int[] getJunkCleanDarkColor() {
        int[] colorSet = new int[3];
        colorSet[0] = darkColor1;
        colorSet[1] = darkColor2;
        colorSet[2] = darkColor3;
        return colorSet;
    }
    
    /**
     * 垃圾清理亮色渐变色
     */
    public int[] getJunkCleanLightColor() {
        int[] colorSet = new int[3];
        colorSet[0] = lightColor1;
        colorSet[1] = lightColor2;
        colorSet[2] = lightColor3;
        return colorSet;
    }
    
    public int[] getLightColor() {
        return new int[]{lightColor3, lightColor2, lightColor1};
    }
    
    public int getStartColor() {
        return startColor;
    }
    
    /**
     * The background is rebuilt before the field is updated, so the drawable uses the passed
     * value. The field only catches up afterwards.
     */
    public void setEndColor(int endColor) {
        setBackground(endColor, this.startColor);
        this.endColor = endColor;
    }
    
    public void setStartColor(int startColor) {
        setBackground(this.endColor, startColor);
        this.startColor = startColor;
    }
}
