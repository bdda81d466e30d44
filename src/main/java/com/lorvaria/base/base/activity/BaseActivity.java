package com.lorvaria.base.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

import unnamed.RouteNavigator;

/**
 * The pages' base: fills the page's routed (@Autowired) fields, and offers a full-screen mode and a
 * back key that waits while the page is busy.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The page is gone (destroyed, or left for good): late callbacks of its work do nothing.
     */
    protected boolean mIsDestroy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteNavigator.getInstance().inject(this);
    }

    @Override
    protected void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
    }

    /**
     * Whether the page is on screen (started and not stopped).
     */
    public boolean isActivityShow() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Hides the navigation keys (they come back for a while on a swipe), or shows them again.
     */
    public void toggleNavigationKey(boolean hide) {
        View decor = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(hide ? visibility | flags : visibility & ~flags);
    }

    /**
     * Whether the back key may leave the page: not while the page is busy (a scan, a clean, an ad).
     *
     * @param busy true while the page's work runs
     */
    public boolean shieldAdBack(boolean busy) {
        return !busy;
    }

    /**
     * A transparent status bar with the page drawn under it.
     */
    public void setTranslate() {
        StatusBarUtil.setTranslate(this);
    }
}
