package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.response.IResponse;

/**
 * The app's steps of the ad SDK's start (see {@link AdSdkBootstrap}).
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
        // the app's components start with the application itself
    }

    @Override
    public void initSdk(Application application, boolean byChannel) {
        SceneAdSdk.preLoadAd();
    }

    @Override
    public void postInit(Application application) {
        RemoteApi.getInstance().syncTimestamp();
    }

    /**
     * Reports the activation to the server.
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
