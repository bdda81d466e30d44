/*
 * Static no-op body for IWxCallback's onResp. It takes the callback explicitly and ignores both
 * arguments.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;

public final class WxCallbackDefaults {
    public static void $default$onResp(IWxCallback callback, BaseResp baseResp) {
    }
}
