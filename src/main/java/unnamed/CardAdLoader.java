package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 卡片（信息流）广告：按广告位加载，加载好后展示在给定的容器里
 */
public class CardAdLoader {

    private static final String TAG = "CardAdLoader";

    private final String unitId;
    private final AdWorkerParams params = new AdWorkerParams();
    private AdWorker adWorker;
    private boolean loading;
    private boolean loaded;
    /** 加载完成后要展示到的容器 */
    private ViewGroup pendingContainer;

    public CardAdLoader(String unitId) {
        this.unitId = unitId;
    }

    /**
     * 预加载
     */
    public void load() {
        if (loading || loaded) {
            return;
        }
        if (adWorker == null) {
            adWorker = new AdWorker(SceneAdSdk.getApplication(), new SceneAdRequest(unitId), params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    loading = false;
                    loaded = true;
                    ViewGroup container = pendingContainer;
                    pendingContainer = null;
                    if (container != null) {
                        showIn(container);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    loading = false;
                    loaded = false;
                    pendingContainer = null;
                    LogUtils.logi(TAG, "load failed " + unitId + ": " + msg);
                }

                @Override
                public void onAdClosed() {
                    loaded = false;
                }
            });
        }
        loading = true;
        adWorker.load();
    }

    /**
     * 加载并在加载完成后展示
     */
    public void loadAndShow(ViewGroup container, String tag, String positionId) {
        LogUtils.logi(TAG, "loadAndShow " + tag + " " + positionId);
        pendingContainer = container;
        if (loaded) {
            pendingContainer = null;
            showIn(container);
            return;
        }
        load();
    }

    /**
     * 已加载时展示
     *
     * @return 是否已展示
     */
    public boolean show(ViewGroup container, String tag, String positionId) {
        LogUtils.logi(TAG, "show " + tag + " " + positionId);
        if (!loaded) {
            load();
            return false;
        }
        return showIn(container);
    }

    private boolean showIn(ViewGroup container) {
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        if (activity == null || adWorker == null) {
            return false;
        }
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        params.setBannerContainer(container);
        adWorker.show(activity);
        loaded = false;
        return true;
    }

    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        loading = false;
        loaded = false;
        pendingContainer = null;
    }
}
