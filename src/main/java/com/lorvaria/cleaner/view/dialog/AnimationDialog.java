package com.lorvaria.cleaner.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog whose content grows in when it shows and shrinks out when it is dismissed. Subclasses give
 * their layout in {@link #getLayoutResource()} and set its views up in {@link #init()}.
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_DURATION = 200;
    private static final float HIDDEN_SCALE = 0.8f;

    private View contentView;
    private boolean dismissing;

    public AnimationDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The dialog's layout. */
    public abstract int getLayoutResource();

    /** Sets the views of the layout up, once it is in place. */
    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissing = false;
        if (contentView != null) {
            contentView.animate().cancel();
            contentView.setAlpha(0f);
            contentView.setScaleX(HIDDEN_SCALE);
            contentView.setScaleY(HIDDEN_SCALE);
            contentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
    }

    /**
     * Dismisses the dialog once its content has shrunk out.
     */
    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        if (contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        dismissing = true;
        contentView.animate().cancel();
        contentView.animate().alpha(0f).scaleX(HIDDEN_SCALE).scaleY(HIDDEN_SCALE).setDuration(ANIMATION_DURATION)
                .withEndAction(this::dismissNoAnimation).start();
    }

    /**
     * Dismisses the dialog at once.
     */
    public void dismissNoAnimation() {
        if (contentView != null) {
            contentView.animate().cancel();
        }
        dismissing = false;
        super.dismiss();
    }
}
