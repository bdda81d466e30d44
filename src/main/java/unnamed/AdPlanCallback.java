/*
 * A callback that receives either a loaded ad plan with its associated object of type T, or an
 * error message.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public interface AdPlanCallback<T> {
    /**
     * 获取广告计划，成功
     */
    void onPlanLoaded(T obj, AdPlanDto adPlanDto);

    /**
     * 获取广告计划，失败
     */
    void onError(String msg);
}
