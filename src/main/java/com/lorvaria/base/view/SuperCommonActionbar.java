package com.lorvaria.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaria.base.R;

import unnamed.AppIdProvider;
import unnamed.FontUtils;

public class SuperCommonActionbar extends RelativeLayout {

    private String titleText;

    private int backImageColor;
    private int titleBarTitleColor;
    private int titleBarBackgroundRes;
    private boolean defaultTopMargin;
    private float titleBarHeightAttr;
    private boolean hideUnderLine;
    private boolean hideBack;

    private LinearLayout backImage;
    private ImageView backImageView;
    private View titleBarRoot;
    private RelativeLayout titleBarLayout;
    private View underLine;
    private View topSpace;
    private TextView titleTextView;

    private LinearLayout leftImageLayout;
    private ImageView leftImageView;
    private LinearLayout rightImageLayout;
    private ImageView rightImageView;
    private LinearLayout rightTextLayout;
    private TextView rightTextView;
    private ImageView rightTextArrowImage;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperCommonActionbar);
        titleText = a.getString(R.styleable.SuperCommonActionbar_title);
        titleBarTitleColor = a.getColor(R.styleable.SuperCommonActionbar_title_bar_title_color, Color.BLACK);
        titleBarBackgroundRes = a.getResourceId(R.styleable.SuperCommonActionbar_title_bar_background_color, R.color.action_bar_bg);
        backImageColor = a.getColor(R.styleable.SuperCommonActionbar_common_action_bar_back_img_color, 0);
        defaultTopMargin = a.getBoolean(R.styleable.SuperCommonActionbar_tb_is_default_top_margin, false);
        titleBarHeightAttr = a.getDimension(R.styleable.SuperCommonActionbar_tb_height, -1);
        hideUnderLine = a.getBoolean(R.styleable.SuperCommonActionbar_hide_under_line, false);
        hideBack = a.getBoolean(R.styleable.SuperCommonActionbar_hide_back, false);
        a.recycle();
    }

    public void hideUnderLine() {
        underLine.setVisibility(GONE);
    }

    public void applyAttributes() {
        titleTextView.setText(titleText);
        titleTextView.setTextColor(titleBarTitleColor);
        if (backImageColor != 0) {
            backImageView.setColorFilter(backImageColor);
        }
        setBackgroundResource(titleBarBackgroundRes);
        if (titleBarHeightAttr != -1) {
            titleBarLayout.getLayoutParams().height = (int) titleBarHeightAttr;
        }
        if (defaultTopMargin) {
            setStatusBarSpace();
        }
        if (hideUnderLine) {
            underLine.setVisibility(GONE);
        } else {
            underLine.setVisibility(VISIBLE);
        }
        setBackButtonHide(hideBack);
    }

    public void setStatusBarSpace() {
        topSpace.getLayoutParams().height = AppIdProvider.getStatusBarHeight(getContext());
    }

    public void applyBoldTitle() {
        if (titleTextView != null) {
            FontUtils.setBoldTypeface(titleTextView);
        }
    }

    public LinearLayout getBackImage() {
        return backImage;
    }

    public LinearLayout getLeftImageLayout() {
        return leftImageLayout;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public LinearLayout getRightImageLayout() {
        return rightImageLayout;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public ImageView getRightTextArrowImage() {
        return rightTextArrowImage;
    }

    public LinearLayout getRightTextLayout() {
        return rightTextLayout;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getTopSpace() {
        return topSpace;
    }

    public View getUnderLine() {
        return underLine;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleBarRoot = LayoutInflater.from(getContext()).inflate(R.layout.super_commom_action_bar_layout, this);
        backImage = titleBarRoot.findViewById(R.id.back_img);
        backImageView = titleBarRoot.findViewById(R.id.back_iv);
        titleTextView = titleBarRoot.findViewById(R.id.title_tx);

        titleBarLayout = titleBarRoot.findViewById(R.id.title_bar_layout);
        underLine = titleBarRoot.findViewById(R.id.title_bar_under_line);
        topSpace = titleBarRoot.findViewById(R.id.top_space);

        leftImageLayout = titleBarRoot.findViewById(R.id.left_image_layout);
        leftImageView = titleBarRoot.findViewById(R.id.title_bar_left_view);
        rightImageLayout = titleBarRoot.findViewById(R.id.right_image_layout);
        rightImageView = titleBarRoot.findViewById(R.id.title_bar_right_view);
        rightTextLayout = titleBarRoot.findViewById(R.id.right_text_layout);
        rightTextView = titleBarRoot.findViewById(R.id.right_text);
        rightTextArrowImage = titleBarRoot.findViewById(R.id.right_text_arrow);
        applyAttributes();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBackButtonHide(boolean hide) {
        if (hide) {
            backImage.setVisibility(GONE);
        } else {
            backImage.setVisibility(VISIBLE);
        }
    }

    public void setLeftImage(int resId) {
        if (leftImageView != null) {
            backImage.setVisibility(GONE);
            leftImageLayout.setVisibility(VISIBLE);
            leftImageView.setImageResource(resId);
        }
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        if (rightImageView != null) {
            rightImageLayout.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        }
    }

    public void setRightText(String text) {
        rightTextLayout.setVisibility(VISIBLE);
        rightTextView.setText(text);
    }

    public void setTitleBarBackgroundColor(int color) {
        if (titleBarRoot != null)
            try {
                titleBarRoot.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void setTitleBarBackgroundDrawable(Drawable drawable) {
        if (titleBarRoot != null)
            try {
                titleBarRoot.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void setTitleBarHeight(int height) {
        if (titleBarLayout != null) {
            titleBarLayout.getLayoutParams().height = height;
        }
    }

    public void setTitleText(String text) {
        if (titleTextView != null) {
            titleTextView.setText(text);
        }
    }

    public void setTopMargin(int topMargin) {
        topSpace.getLayoutParams().height = topMargin;
    }
}
