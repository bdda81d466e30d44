package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告展示后的 ecpm 记录
 */
public interface EcpmReporter {

    /**
     * 记录加载器展示的 ecpm，累计 ARPU 变化时回调
     */
    void recordLoaderEcpm(AdLoader adLoader, EcpmCallback callback);

    /**
     * 优先级
     */
    int getPriority();

    /**
     * 设置累计 ARPU 变化的监听
     */
    void setListener(EcpmCallback callback);
}
