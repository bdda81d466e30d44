package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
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
public class AdLoaderDispatcherTest {

    static final String GDT = "cHBk";

    final List<String> events = new CopyOnWriteArrayList<>();
    final SimpleAdListener listener = new SimpleAdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
    };
    Activity activity;
    AdWorker worker;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        ChannelSettings.saveChannel(app, "test-channel");
        AdSourceManager.getInstance(SceneAdSdk.getParams());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker = new AdWorker(activity, new SceneAdRequest("scene-1"));
    }

    static PositionConfigBean.PositionConfigItem item(String adId, String platform, int adType, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(platform);
        item.setAdType(adType);
        item.setAdPositionType(2);
        item.setPriorityS(priority);
        return item;
    }

    static PositionConfigBean bean(PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionType(2);
        ArrayList<PositionConfigBean.PositionConfigItem> list = new ArrayList<>();
        for (PositionConfigBean.PositionConfigItem i : items) list.add(i);
        bean.setAdConfig(list);
        return bean;
    }

    static PositionConfigBean bidBean(PositionConfigBean.PositionConfigItem... bids) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionType(2);
        ArrayList<PositionConfigBean.PositionConfigItem> list = new ArrayList<>();
        for (PositionConfigBean.PositionConfigItem i : bids) list.add(i);
        bean.setBidConfigs(list);
        return bean;
    }

    AdStratifyGroup build(PositionConfigBean bean) {
        return AdLoaderDispatcher.buildStratifyChain("session-1", false, activity, worker, "scene", bean,
                listener, new AdWorkerParams(), new SceneAdRequest("scene-1"), System.currentTimeMillis());
    }

    static void result(AdLoader loader, boolean succeeded) {
        loader.mHasLoadResult = true;
        loader.loadSucceed = succeeded;
    }

    // The loader is picked by source and ad type: GDT types by GdtAdLoaderFactory, the Mustang source by MustangAdLoaderFactory.
    @Test
    public void loaderIsPickedBySourceAndType() {
        assertTrue(build(bean(item("g3", GDT, 3, 1))).firstLoader instanceof TypeThreeAdLoader);
        assertTrue(build(bean(item("g7", GDT, 7, 1))).firstLoader instanceof GdtLoader7);
        assertTrue(build(bean(item("m1", "", 1, 1))).firstLoader instanceof AdType1Loader);
        assertNull(build(bean(item("x", "no-such-source", 3, 1))));
        assertNull(build(bean(item("x", GDT, 99, 1))));
        assertEquals(1, build(bean(item("x", "no-such-source", 3, 1), item("g", GDT, 3, 1))).loaderCount());
    }

    // A layer's winner is the first success in config order, decided only when those before it have failed.
    @Test
    public void layerWinnerFollowsConfigOrder() {
        AdShowHandlerBase group = (AdShowHandlerBase) build(bean(item("a", GDT, 3, 1), item("b", GDT, 6, 1)));
        AdLoader a = group.firstLoader;
        AdLoader b = group.lastLoader;
        result(b, true);
        group.loadAd(b);
        assertTrue(events.isEmpty());
        result(a, false);
        group.loadAd(a);
        assertEquals(List.of("loaded"), events);
        assertTrue(group.available);
        assertSame(b, group.getWinner());
        assertSame(b, group.firstLoader);
    }

    // A single layer whose loaders all fail tells the page the load failed; showing then fails too.
    @Test
    public void allFailedLayerReportsFailureAndShowFails() {
        AdShowHandlerBase group = (AdShowHandlerBase) build(bean(item("a", GDT, 3, 1)));
        result(group.firstLoader, false);
        group.loadAd(group.firstLoader);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed:"));
        assertFalse(group.available);
        group.show2(activity, 0);
        assertEquals("showFailed", events.get(1));
    }

    // Taking the head off a layer, down to the last loader, leaves a chain that a new head and later loaders join.
    @Test
    public void detachingTheHeadKeepsTheChainWhole() {
        AdStratifyGroup group = build(bean(item("a", GDT, 3, 1), item("b", GDT, 6, 1)));
        AdLoader a = group.firstLoader;
        AdLoader b = group.lastLoader;
        AdLoader c = build(bean(item("c", GDT, 3, 1))).firstLoader;
        AdLoader d = build(bean(item("d", GDT, 3, 1))).firstLoader;
        group.detachLoader(a, false);
        assertNull(b.getPreLoader());
        group.detachLoader(b, false);
        group.moveToHead(c);
        group.addLoader(d);
        assertEquals(2, group.loaderCount());
        assertSame(d, group.lastLoader);
    }

    // Same priority shares one layer in config order; a new priority opens the next layer.
    @Test
    public void priorityGroupsLoadersIntoLayers() {
        AdShowHandlerBase group = (AdShowHandlerBase) build(bean(item("a", GDT, 3, 1), item("b", GDT, 6, 1),
                item("c", GDT, 8, 2)));
        assertEquals(2, group.loaderCount());
        assertEquals("a", group.firstLoader.getPositionId());
        assertEquals("b", group.lastLoader.getPositionId());
        assertEquals(1, group.nextHandler.loaderCount());
        assertEquals("c", group.nextHandler.firstLoader.getPositionId());
        assertNull(group.nextHandler.nextHandler);
    }

    // Bidding loaders form the bid task the layer compares with; with no other layer it heads the chain.
    @Test
    public void biddingConfigsBuildABidTask() {
        PositionConfigBean bean = bidBean(item("bid-1", GDT, 3, 0));
        AdShowHandlerBase group = (AdShowHandlerBase) build(bean);
        assertTrue(group instanceof AdShowChainHandler);
        assertTrue(group.isEmpty());
        assertTrue(group.strategy instanceof AdShowTask);
        assertSame(group.strategy.firstLoader, group.strategy.lastLoader);
        assertEquals("bid-1", group.strategy.firstLoader.getPositionId());
    }

    // In the bid task the highest ecpm among the successes wins once the layer before it ends without a winner.
    @Test
    public void bidTaskPicksTheHighestEcpm() {
        PositionConfigBean bean = bidBean(item("low", GDT, 3, 0), item("high", GDT, 6, 0));
        AdShowHandlerBase layer = (AdShowHandlerBase) build(bean);
        BiddingStratifyGroup task = layer.strategy;
        AdLoader low = task.firstLoader;
        AdLoader high = task.lastLoader;
        low.setCurADSourceEcpmPrice(3.0);
        high.setCurADSourceEcpmPrice(8.0);
        for (AdLoader loader : new AdLoader[]{low, high}) {
            result(loader, true);
            loader.markParentHasProcess();
            task.loadAd(loader);
        }
        assertTrue(events.isEmpty());
        layer.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertSame(high, task.getWinner());
    }

    // The bid task's timeout fires before the layer before it ends, with a source still pending: the task decides
    // with the successes it has once the layer attaches, and the late callback changes nothing.
    @Test
    public void bidTaskTimedOutBeforeAttachDecidesOnAttach() throws Exception {
        PositionConfigBean bean = bidBean(item("done", GDT, 3, 0), item("late", GDT, 6, 0));
        AdShowHandlerBase layer = (AdShowHandlerBase) build(bean);
        BiddingStratifyGroup task = layer.strategy;
        AdLoader done = task.firstLoader;
        AdLoader late = task.lastLoader;
        done.setCurADSourceEcpmPrice(3.0);
        result(done, true);
        done.markParentHasProcess();
        task.loadAd(done);
        java.lang.reflect.Method timeout = BiddingStratifyGroup.class.getDeclaredMethod("onLoadTimeout");
        timeout.setAccessible(true);
        timeout.invoke(task);
        layer.release();
        result(late, false);
        late.markParentHasProcess();
        task.loadAd(late);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertSame(done, task.getWinner());
    }

    void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // A page's worker asks for its placement's config (the server's address is hidden, so the saved one serves) and
    // hands it to the dispatcher, whose loader starts; its request report then stops at ServiceLocator's hidden names.
    @Test
    public void workerHandsTheSavedConfigToTheDispatchersLoader() throws Exception {
        ConfigCache.savePositionConfig("home-1", bean(item("1001", GDT, 3, 0)));
        new AdWorker(activity, new SceneAdRequest("home-1"), new AdWorkerParams(), listener).load();
        List<String> trace = new ArrayList<>();
        try {
            awaitEvents(1);
        } catch (NullPointerException stop) {
            for (StackTraceElement frame : stop.getStackTrace()) {
                trace.add(frame.getClassName() + "." + frame.getMethodName());
            }
        }
        assertEquals("unnamed.AdStatisticsReporter.buildParams", trace.get(0));
        int loaderLoad = trace.indexOf(AdLoader.class.getName() + ".load");
        assertEquals(AdShowHandlerBase.class.getName() + ".onStart", trace.get(loaderLoad + 1));
        assertEquals(AdWorker.class.getName() + ".startChain", trace.get(loaderLoad + 2));
        assertTrue(events.isEmpty());
    }

    // Without a saved config the request's failure at the hidden address reaches the page, and showing fails.
    @Test
    public void workerWithoutPlacementConfigFails() throws Exception {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("home-2"), new AdWorkerParams(), listener);
        worker.load();
        awaitEvents(1);
        worker.show(activity);
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("failed:no ad config for placement home-2"));
        assertEquals("showFailed", events.get(1));
    }
}
