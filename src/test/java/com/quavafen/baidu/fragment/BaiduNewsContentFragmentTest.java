package com.quavafen.baidu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.baidu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaiduNewsContentFragmentTest {

    // The page loads its channel when shown; the feed's source id is a hidden string, so the load fails:
    // the loading layer goes and the error toast shows.
    @Test
    public void shownPageLoadsTheFeedAndShowsTheLoadError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaiduNewsContentFragment fragment = BaiduNewsContentFragment.Companion.newInstance("1022");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment.requireView();
        assertEquals("资讯内容加载失败~请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view.findViewById(R.id.ll_loading_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewPager).getVisibility());
    }
}
