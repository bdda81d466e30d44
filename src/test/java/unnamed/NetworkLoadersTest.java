package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkLoadersTest {

    static final Class<?>[] LOADERS = {
            TypeThreeAdLoader.class, GdtLoader7.class, InterstitialAdWorker.class, SplashAdWrapper.class,
            BannerAdWorker.class, CsjSplashAd.class, FullScreenVideoAdWorker.class, RewardVideoAdWorker.class,
            TtFeedAdWorker.class, CsjNativeAdLoader.class, CsjRewardVideoLoader.class, FullVideoAdLoader.class,
            KsFullScreenVideoAdapter.class, MBridgeNativeFeedWorker.class, MBridgeRewardVideoAdWorker.class,
            IqiyiSplashAdSource.class, QiyiRewardVideoAd.class, QyRollAd.class, KlevinSplashAdapter.class,
            WindInterstitialWorker.class, BannerAdLoader.class,
    };

    Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        ChannelSettings.saveChannel(app, "test-channel");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static PositionConfigBean.PositionConfigItem item(String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("net");
        item.setAdType(3);
        item.setAdPositionType(2);
        return item;
    }

    AdLoader create(Class<?> type, String adId, IAdListener listener) throws Exception {
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        params.setBannerContainer(container);
        return (AdLoader) type.getConstructor(Context.class, AdSource.class, PositionConfigBean.PositionConfigItem.class,
                IAdListener.class, AdWorkerParams.class, String.class)
                .newInstance(activity, new SimpleAdSource("net"), item(adId), listener, params, "scene-1");
    }

    static String failingId(Class<?> type) {
        return type == KsFullScreenVideoAdapter.class ? "0" : "";
    }

    String loadOutcome(Class<?> type, String adId) throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        AdLoader loader = create(type, adId, new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        try {
            loader.loadAfterInit();
            for (int i = 0; i < 50 && events.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (events.isEmpty()) Thread.sleep(5);
            }
        } catch (NullPointerException e) {
            StackTraceElement top = e.getStackTrace()[0];
            return type.getSimpleName() + ":" + top.getClassName() + "." + top.getMethodName();
        } catch (Throwable e) {
            return type.getSimpleName() + ":" + e;
        }
        return type.getSimpleName() + ":" + String.join(",", events);
    }

    // Each network's loader gets an ad from its SDK stand-in and hands it on; the success report then stops
    // (no ISdkConfigService: ServiceLocator's implementation class names are hidden strings).
    @Test
    public void eachNetworkLoaderLoadsAPlacementUpToTheSuccessReport() throws Exception {
        List<String> expected = new ArrayList<>();
        List<String> actual = new ArrayList<>();
        for (Class<?> type : LOADERS) {
            expected.add(type.getSimpleName() + ":unnamed.AdStatisticsReporter.buildParams");
            actual.add(loadOutcome(type, "1001"));
        }
        assertEquals(expected, actual);
    }

    // An unknown (empty) placement makes each network's SDK fail, and the loader reports the failure.
    @Test
    public void eachNetworkLoaderReportsAFailedLoad() throws Exception {
        List<String> expected = new ArrayList<>();
        List<String> actual = new ArrayList<>();
        for (Class<?> type : LOADERS) {
            expected.add(type.getSimpleName() + ":failed");
            actual.add(loadOutcome(type, failingId(type)));
        }
        assertEquals(expected, actual);
    }

    // A CSJ feed ad and a GroMore native ad from their SDK stand-ins show the page's render of the ad inside the
    // page's ad container (the load's and the impression's reports then stop, as above).
    @Test
    public void feedAndNativeAdsPutTheirViewInTheContainer() throws Exception {
        for (Class<?> type : new Class<?>[]{TtFeedAdWorker.class, CsjNativeAdLoader.class}) {
            AdWorkerParams params = new AdWorkerParams();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            params.setBannerContainer(container);
            List<CustomAdRenderer> renders = new ArrayList<>();
            params.setCusStyleRenderFactory((style, context, parent, ad) -> {
                renders.add(new CustomAdRenderer(context, parent));
                return renders.get(0);
            });
            AdLoader loader = (AdLoader) type.getConstructor(Context.class, AdSource.class,
                    PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class)
                    .newInstance(activity, new SimpleAdSource("net"), item("1001"), new SimpleAdListener(), params, "scene-1");
            try {
                loader.loadAfterInit();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException stopsAtTheSuccessReport) {
                // see eachNetworkLoaderLoadsAPlacementUpToTheSuccessReport
            }
            try {
                loader.show(activity, 0);
            } catch (NullPointerException stopsAtTheImpressionReport) {
                // the stand-in reports the registered view shown
            }
            assertEquals(type.getSimpleName(), 1, container.getChildCount());
            assertSame(type.getSimpleName(), renders.get(0).getAdContainer(), container.getChildAt(0));
        }
    }

    // A banner loader destroyed before any load (or after a load that found no container) has no AdView to destroy.
    @Test
    public void bannerLoaderDestroyedBeforeLoadingDoesNotThrow() throws Exception {
        create(BannerAdLoader.class, "1001", new SimpleAdListener()).destroy();
    }

    // The Mustang loader asks the ad server; its address is a hidden string, so the load ends as failed.
    @Test
    public void mustangLoaderFailsOnTheHiddenServerAddress() throws Exception {
        com.obraren.sceneadsdk.mustangcore.MustangSource source = new com.obraren.sceneadsdk.mustangcore.MustangSource();
        source.init(activity, SceneAdSdk.getParams());
        List<String> events = new CopyOnWriteArrayList<>();
        AdLoader loader = new AdType1Loader(activity, source, item("1001"), new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        }, new AdWorkerParams(), "scene-1");
        loader.loadAfterInit();
        for (int i = 0; i < 300 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("failed"), events);
    }
}
