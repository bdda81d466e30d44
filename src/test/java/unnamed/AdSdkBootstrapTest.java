package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkBootstrapTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(app);
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        for (Class<?> type : new Class<?>[]{AttributionManager.class, PrivacyManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    // On a fresh start the application hands its params to the settings SDK (attachBaseContext), which attaches the
    // ad SDK; onCreate's attach then runs the SDK start in the main process: without a channel Android ID use is
    // turned off and saved; the inner attribution is off, so the answer comes at once and the statistics SDK starts,
    // which stops at its service's hidden name; the install stays unactivated.
    @Test
    public void attachStartsTheSdkWithoutAChannel() {
        SceneAdSdk.applicationAttach(null, (SceneAdParams) null);
        SettingsSdk.applyParams(app, new unnamed.SceneAdParams.Builder().build());
        NullPointerException stop = assertThrows(NullPointerException.class, () -> AdSdkBootstrap.attach(app, new SdkCallback()));
        assertTrue(java.util.Arrays.toString(stop.getStackTrace()).contains("SensorsAnalytics.init"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, AdSdkBootstrap.getApplication());
        assertNotNull(AdSdkBootstrap.getConfig());
        assertTrue(app.getSharedPreferences("scene_ad_sdk", Context.MODE_PRIVATE)
                .getBoolean("android_id_disabled", false));
        assertTrue(AppInfoUtil.shouldActivate());
    }

    // The target-network check is off while ads are switched off.
    @Test
    public void targetNetworkNeedsTheSwitch() {
        AdSwitch.setEnabled(false);
        assertFalse(AdSwitch.isTargetNetwork());
    }

    // The card ad asks nothing when its switch is off, and stops when the unit id (a hidden string) is empty.
    @Test
    public void cardAdNeedsSwitchAndUnitId() {
        FrameLayout container = new FrameLayout(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("loading_cardad_switch", false).commit();
        assertFalse(AdManager.getInstance().showAd(container, "tag", "pos"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("loading_cardad_switch", true).commit();
        assertFalse(AdManager.getInstance().showAd(container, "tag", "pos"));
        assertEquals(0, container.getChildCount());
    }

    // The config fetch fails (its address is a hidden string) and the last saved config is applied instead.
    @Test
    public void configFetchFailureAppliesTheSavedConfig() throws Exception {
        GlobalConfigBean saved = new GlobalConfigBean();
        saved.winPrice = "3";
        saved.lossPrice = "2";
        GlobalConfigBean.AdConfigsBean typeConfig = new GlobalConfigBean.AdConfigsBean();
        typeConfig.a = 7;
        typeConfig.c = 5;
        typeConfig.d = 900;
        saved.configs = new ArrayList<>();
        saved.configs.add(typeConfig);
        ConfigCache.saveGlobalConfig(saved);
        AdConfigManager manager = AdConfigManager.getInstance();
        try {
            manager.init();
        } catch (LinkageError noNativeMmkv) {
            // the ecpm statistics' MMKV store has no native library on the JVM; the config fetch is already out
        }
        for (int i = 0; i < 200 && manager.getBidConfig(5).d != 900; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(900, manager.getBidConfig(5).d);
        assertEquals(7, manager.getBidConfig(5).a);
        assertEquals(new BigDecimal("3"), manager.getWinPrice());
        assertEquals(new BigDecimal("2"), manager.getLossPrice());
    }

    // Types without a config get the defaults; unmapped product ids map to themselves.
    @Test
    public void configDefaults() {
        AdConfigManager manager = AdConfigManager.getInstance();
        assertEquals(GlobalConfigBean.AdConfigsBean.DEFAULT_LOAD_TIME_MS, manager.getBidConfig(-42).d);
        assertEquals(GlobalConfigBean.AdConfigsBean.DEFAULT_EXPIRE_MINUTES, manager.getBidConfig(-42).a);
        assertEquals("prod-x", manager.mapProductId("prod-x"));
        assertFalse(manager.hasPosMapping("prod-x"));
    }
}
