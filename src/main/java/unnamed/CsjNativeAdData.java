package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * 穿山甲聚合（GroMore）的自渲染信息流数据；展示和点击由聚合的广告监听回调
 */
public class CsjNativeAdData extends NativeAd<TTNativeAd> {

    private final Activity activity;

    public CsjNativeAdData(TTNativeAd nativeAd, Activity activity, IAdListener adListener) {
        super(nativeAd, adListener);
        this.activity = activity;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        mNativeAdObj.registerView(activity, container, clickViews);
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.unregisterView();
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
        return mNativeAdObj.getActionText();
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

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == TTNativeAd.INTERACTION_TYPE_DOWNLOAD;
    }
}
