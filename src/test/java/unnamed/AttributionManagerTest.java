package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttributionManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<DeviceActivateBean> device = new AtomicReference<>();
    private final AtomicReference<Integer> prejudge = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        SceneAdParams params = new SceneAdParams();
        params.setEnableInnerAttribution(true);
        SceneAdSdk.applicationAttach(app, params);
        DeviceActivateManagerTest.resetSingleton(AttributionManager.class);
        DeviceActivateManagerTest.resetSingleton(PrivacyManager.class);
        DeviceActivateManagerTest.resetSingleton(DeviceActivateManager.class);
    }

    // After consent, with the page shown and the permission event, the attribution request goes out; its address is
    // a hidden string, so it fails, is tried once more, and the caller gets code 500. A later ask sends it again and
    // is answered too.
    @Test
    public void deviceActivationRequestFailsAfterOneRetry() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        manager.onConsentChanged(true);
        manager.dispatchLifecycleEvent(3);
        manager.fetchDeviceActivate(1, device::set);
        LocalServer.waitFor(() -> device.get() != null);
        assertEquals(500, device.get().code);
        AtomicReference<DeviceActivateBean> again = new AtomicReference<>();
        manager.fetchDeviceActivate(3, again::set);
        LocalServer.waitFor(() -> again.get() != null);
        assertEquals(500, again.get().code);
    }

    // Declined consent answers -2 to waiting and later callers.
    @Test
    public void declinedConsentAnswersMinusTwo() {
        AttributionManager manager = AttributionManager.getInstance();
        manager.fetchPrejudge(bean -> prejudge.set(bean.code), false);
        manager.onConsentChanged(false);
        assertEquals(-2, (int) prejudge.get());
        manager.fetchDeviceActivate(1, device::set);
        assertEquals(-2, device.get().code);
    }

    // With the inner attribution off, the ask is still answered, as a failed request.
    @Test
    public void attributionOffStillAnswers() {
        SceneAdSdk.getParams().setEnableInnerAttribution(false);
        AttributionManager.getInstance().fetchPrejudge(bean -> prejudge.set(bean.code), false);
        assertEquals(500, (int) prejudge.get());
    }

    // Without a network both asks answer -1 at once.
    @Test
    public void noNetworkAnswersMinusOne() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AttributionManager manager = AttributionManager.getInstance();
        manager.fetchPrejudge(bean -> prejudge.set(bean.code), false);
        manager.fetchDeviceActivate(1, device::set);
        assertEquals(-1, (int) prejudge.get());
        assertEquals(-1, device.get().code);
    }
}
