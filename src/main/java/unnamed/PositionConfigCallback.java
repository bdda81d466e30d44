package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

/**
 * Told the ad position configuration that was asked for, or why it could not be had.
 */
public interface PositionConfigCallback {
    void onSuccess(PositionConfigBean positionConfig);

    void onFail(int code, String message);
}
