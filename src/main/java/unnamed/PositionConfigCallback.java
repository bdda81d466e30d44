package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

/**
 * 接收所请求的广告位配置，或无法取得的原因。
 */
public interface PositionConfigCallback {
    void onSuccess(PositionConfigBean positionConfig);

    void onFail(int code, String message);
}
