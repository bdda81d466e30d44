package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.response.IResponse;

/**
 * 广告 SDK 启动过程中应用自己的步骤（见 {@link AdSdkBootstrap}）。
 */
public class SdkCallback implements AdSdkConfig {

    @Override
    public void preInit(Application application, boolean byChannel) {
        RouteNavigator.getInstance();
    }

    @Override
    public void initForChannel(Application application) {
        SensorsAnalytics.registerStringSuperProperty(AppInfoUtil.getChannel());
    }

    @Override
    public void initComponents(Application application) {
        // 应用的组件随 application 本身一起启动
    }

    @Override
    public void initSdk(Application application, boolean byChannel) {
        SceneAdSdk.preLoadAd();
        AdConfigPoller.start();
    }

    @Override
    public void postInit(Application application) {
        RemoteApi.getInstance().syncTimestamp();
    }

    /**
     * 向服务器上报激活。
     */
    @Override
    public void activate(Application application, boolean byChannel, String channel, boolean natureChannel,
                         IResponse<Object> callback) {
        RemoteApi.getInstance().submitSigned(channel, natureChannel, callback);
    }

    @Override
    public void onActivated(Application application) {
        SceneAdSdk.preLoadAd();
    }

    @Override
    public void onChannelReady(Application application, String channel) {
        SensorsAnalytics.registerStringSuperProperty(channel);
    }
}
