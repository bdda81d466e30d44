package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;

/**
 * 广点通插屏样式的渲染器包装：把弹窗的广告控件套进 NativeAdContainer，其余交给原渲染器
 */
public class InteractionAdRenderWrapper implements IInteractionAdRender {

    private final IInteractionAdRender render;

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        this.render = render;
    }

    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        render.setNativeData(nativeAd);
    }

    @Override
    public ViewGroup getAdContainer() {
        ViewGroup adContainer = render.getAdContainer();
        NativeAdRenderWrapper.wrapInNativeAdContainer(adContainer);
        return adContainer;
    }

    @Override
    public View getClickView() {
        return render.getClickView();
    }
}
