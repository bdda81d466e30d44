package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * 穿山甲自渲染信息流数据：注册控件后，平台的展示和点击转给广告监听
 */
public class TtNativeAdWrapper extends NativeAd<TTFeedAd> {

    private final AdLoader adLoader;

    public TtNativeAdWrapper(TTFeedAd feedAd, IAdListener adListener, AdLoader adLoader) {
        super(feedAd, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        mNativeAdObj.registerViewForInteraction(container, clickViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.destroy();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return copyImageUrls(mNativeAdObj.getImageList());
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    /**
     * 加载它的广告源的类型
     */
    @Override
    public String getSourceType() {
        return adLoader.getSource() == null ? null : adLoader.getSource().getSourceType();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == TTFeedAd.INTERACTION_TYPE_DOWNLOAD;
    }
}
