/*
 * Callback that receives either a BaseResult on success or an error message.
 */
package unnamed;

import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

/**
 * 返回结果的回调
 */

public interface BaseResultCallback {
    void onSuccess(BaseResult result);

    void onError(String errorMsg);
}
