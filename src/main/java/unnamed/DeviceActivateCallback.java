package unnamed;

import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

/**
 * 设备激活回调
 *
 */
public interface DeviceActivateCallback {

    /**
     * 回调激活数据
     *
     * @param deviceActivateBean 激活返回数据
     */
    void onResult(DeviceActivateBean deviceActivateBean);
}
