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
 * A page built from a frame ({@link #rootView}) holding the page's own layout
 * ({@link #layoutResID()}) in {@link #baseContentMain}; the page colours its status bar and
 * background through the methods below and sets up its views in {@link #initView()}.
 */
public abstract class BaseTitleBarActivity extends BaseActivity {

    protected View rootView;
    protected ViewGroup baseContentMain;

    public abstract int layoutResID();

    public abstract void initView();

    /**
     * The status bar colour (a colour resource) on Android 6 and later.
     */
    public int statusBarMColor() {
        return statusBarColor();
    }

    /**
     * The status bar colour (a colour resource).
     */
    public int statusBarColor() {
        return android.R.color.black;
    }

    /**
     * The page's background colour (a colour resource).
     */
    public int backgroundColor() {
        return android.R.color.white;
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * Dark status bar icons, for light pages (Android 6 and later).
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
