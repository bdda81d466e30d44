package com.lorvaria.base.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

import unnamed.RouteNavigator;

/**
 * 页面基类：填充页面的路由（@Autowired）字段，并提供全屏模式，以及
 * 页面忙时不响应的返回键。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 页面已销毁（或已彻底离开）：其任务的迟到回调不再处理。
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
     * 页面是否在屏幕上（已 start 且未 stop）。
     */
    public boolean isActivityShow() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * 隐藏导航键（滑动时会暂时出现），或重新显示。
     */
    public void toggleNavigationKey(boolean hide) {
        View decor = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(hide ? visibility | flags : visibility & ~flags);
    }

    /**
     * 返回键是否可以离开页面：页面忙时（扫描、清理、广告）不可以。
     *
     * @param busy 页面任务执行期间为 true
     */
    public boolean shieldAdBack(boolean busy) {
        return !busy;
    }

    /**
     * 透明状态栏，页面内容绘制在其下方。
     */
    public void setTranslate() {
        StatusBarUtil.setTranslate(this);
    }
}
