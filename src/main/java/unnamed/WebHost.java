package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 承载网页的页面，网页 JS 通过 BaseWebInterface 调用它
 */
public interface WebHost {
    Activity getActivity();

    void close();

    void reload();

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void showLoadingPage();

    void hideLoadingPage();

    void onRefreshComplete();

    void setActionButtons(String json);

    void updateCoveredActionBar(JSONObject params);

    void updateTipStatus(int status);

    ViewGroup getBannerContainer();

    int[] getWebViewLocationOnScreen();
}
