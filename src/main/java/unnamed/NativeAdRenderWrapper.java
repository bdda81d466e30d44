package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广点通信息流的渲染器包装：广点通要求广告控件放在 NativeAdContainer 里，
 * 这里把页面渲染器的广告控件套进一个 NativeAdContainer（占它原来的位置），其余交给原渲染器
 */
public class NativeAdRenderWrapper implements INativeAdRender {

    private final INativeAdRender render;

    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        render.setNativeData(nativeAd);
    }

    @Override
    public ViewGroup getAdContainer() {
        ViewGroup adContainer = render.getAdContainer();
        wrapInNativeAdContainer(adContainer);
        return adContainer;
    }

    @Override
    public View getClickView() {
        return render.getClickView();
    }

    /**
     * 把控件换成套着它的 NativeAdContainer，位置和布局参数不变；已套过或没有父控件时不动
     */
    static void wrapInNativeAdContainer(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup) || parent instanceof NativeAdContainer) {
            return;
        }
        ViewGroup parentGroup = (ViewGroup) parent;
        int index = parentGroup.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parentGroup.removeView(view);
        NativeAdContainer container = new NativeAdContainer(view.getContext());
        container.addView(view, new ViewGroup.LayoutParams(params.width, params.height));
        parentGroup.addView(container, index, params);
    }
}
