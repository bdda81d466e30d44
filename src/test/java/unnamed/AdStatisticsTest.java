package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest {

    final Application app = RuntimeEnvironment.getApplication();
    final AdStatistics stats = AdStatistics.getInstance();

    @Before
    public void setUp() throws Exception {
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        forget();
    }

    // Drops the in-memory counts so that the next read loads the stored ones.
    void forget() throws Exception {
        for (String name : new String[]{"eventStats", "positionStats", "sourceStats"}) {
            Field f = AdStatistics.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(stats, null);
        }
    }

    AdLoader loader(AdSource source, int positionType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("ad");
        item.setAdPlatform(source.getSourceType());
        item.setAdPositionType(positionType);
        return new ErrorAdLoader(app, source, item, new SimpleAdListener(), new AdWorkerParams(), "scene");
    }

    // Each load counts per placement type and per source, and the counts are stored for the day.
    @Test
    public void loadsAreCountedAndStored() throws Exception {
        stats.recordLoad(loader(new GDTSource(), 2));
        stats.recordLoad(loader(new GDTSource(), 2));
        stats.recordLoad(loader(new SimpleAdSource("other"), 3));
        forget();
        assertEquals(2, stats.getPositionCount(2));
        assertEquals(2, stats.getPositionSourceCount(2));
        assertEquals(2, stats.getPositionLoadCount(2));
        assertEquals(1, stats.getPositionCount(3));
        assertEquals(2, stats.getSourceTypeCount(new GDTSource().getSourceType()));
        assertEquals(1, stats.getSourceTypeCount("other"));
        assertEquals(0, stats.getPositionCount(9));
    }

    // Load counts stored on an earlier day start again from zero, like the request counts.
    @Test
    public void loadCountsResetOnANewDay() throws Exception {
        stats.recordLoad(loader(new GDTSource(), 2));
        ConfigCache.PositionStats old = ConfigCache.loadPositionStats();
        old.timestamp = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        ConfigCache.savePositionStats(old);
        forget();
        assertEquals(0, stats.getPositionLoadCount(2));
    }

    // Event counts add up within a day; counts stored on an earlier day start again from zero.
    @Test
    public void eventCountsResetOnANewDay() throws Exception {
        stats.recordEvent("shown");
        stats.recordEvent("shown");
        stats.recordEvent(null);
        forget();
        assertEquals(2, stats.getEventCount("shown"));
        ConfigCache.EventStats old = ConfigCache.loadEventStats();
        old.timestamp = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        ConfigCache.saveEventStats(old);
        forget();
        assertEquals(0, stats.getEventCount("shown"));
    }
}
