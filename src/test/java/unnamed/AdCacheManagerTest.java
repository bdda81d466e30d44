package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    final Application app = RuntimeEnvironment.getApplication();
    final AdCacheManager cache = AdCacheManager.getInstance();

    @Before
    public void setUp() {
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
    }

    AdLoader loader(AdSource source, String adId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(source.getSourceType());
        AdLoader loader = new ErrorAdLoader(app, source, item, new SimpleAdListener(), new AdWorkerParams(), "scene");
        loader.setCurADSourceEcpmPrice(ecpm);
        return loader;
    }

    // Cached ads come out highest ecpm first; a peek leaves the fill count, a take counts it.
    @Test
    public void cachedAdsComeOutByEcpm() {
        AdLoader low = loader(new GDTSource(), "low", 5);
        AdLoader high = loader(new GDTSource(), "high", 9);
        cache.addCacheKey("order", low);
        cache.addCacheKey("order", high);
        assertTrue(cache.hasCacheFor("order"));
        assertSame(high, cache.peekCache("order"));
        assertEquals(0, high.getStatisticsAdBean().getFillCount());
        assertSame(high, cache.getCacheKey("order"));
        assertEquals(1, high.getStatisticsAdBean().getFillCount());
        assertTrue(high.isCache());
        assertEquals(1, low.getStatisticsAdBean().getImpressionOrder());
        cache.removeCacheKey("order", high);
        assertSame(low, cache.getCacheKey("order"));
    }

    // A source that can't cache is not stored; an unknown key has nothing.
    @Test
    public void uncacheableSourceIsNotStored() {
        cache.addCacheKey("plain", loader(new SimpleAdSource("plain"), "p", 3));
        assertFalse(cache.hasCacheFor("plain"));
        assertNull(cache.getCacheKey("plain"));
        assertNull(cache.getCacheKey("never-used"));
    }

    // A cached ad is found again by its session id.
    @Test
    public void findsCachedAdBySession() {
        AdLoader ad = loader(new GDTSource(), "s", 2);
        ad.setSessionId("session-7");
        cache.addCacheKey("session", ad);
        assertSame(ad, cache.findLoaderBySession("session", "session-7", AdCacheManager.MODE_DEFAULT));
        assertNull(cache.findLoaderBySession("session", "other", AdCacheManager.MODE_DEFAULT));
    }
}
