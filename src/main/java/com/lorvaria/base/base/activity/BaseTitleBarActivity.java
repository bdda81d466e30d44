package com.lorvaria.base.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvaria.base.R;

import unnamed.TitleBarOptions;

/**
 * 由外框（{@link #rootView}）构成的页面，页面自己的布局
 * （{@link #layoutResID()}）放在 {@link #baseContentMain} 中；页面通过下面的方法设置状态栏和
 * 背景颜色，并在 {@link #initView()} 中初始化各个视图。
 */
public abstract class BaseTitleBarActivity extends BaseActivity {

    protected View rootView;
    protected ViewGroup baseContentMain;

    public abstract int layoutResID();

    public abstract void initView();

    /**
     * Android 6 及以上的状态栏颜色（颜色资源）。
     */
    public int statusBarMColor() {
        return statusBarColor();
    }

    /**
     * 状态栏颜色（颜色资源）。
     */
    public int statusBarColor() {
        return android.R.color.black;
    }

    /**
     * 页面背景颜色（颜色资源）。
     */
    public int backgroundColor() {
        return android.R.color.white;
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * 深色状态栏图标，用于浅色页面（Android 6 及以上）。
     */
    public boolean isNeedLightStatusBar() {
        return false;
    }

    @Nullable
    public TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_title_bar_activity);
        rootView = findViewById(R.id.base_root_view);
        baseContentMain = findViewById(R.id.base_content_main);
        LayoutInflater.from(this).inflate(layoutResID(), baseContentMain, true);
        rootView.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        rootView.setFitsSystemWindows(isFitsSystemWindows());
        applyStatusBar();
        TitleBarOptions options = titleBarOptions();
        if (options != null) {
            setTitle(options.getTitle());
        }
        initView();
    }

    private void applyStatusBar() {
        Window window = getWindow();
        boolean marshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        window.setStatusBarColor(ContextCompat.getColor(this, marshmallow ? statusBarMColor() : statusBarColor()));
        if (marshmallow && isNeedLightStatusBar()) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
