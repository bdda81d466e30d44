package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.operation.AppStopOperationActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AgreementStatusListener listener = new AgreementStatusListener() {
        @Override
        public void onResult(boolean blocked) {
            events.add("result:" + blocked);
        }

        @Override
        public void onContinue() {
            events.add("continue");
        }
    };

    static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        resetSingleton(DeviceActivateManager.class);
        resetSingleton(PrivacyManager.class);
        resetSingleton(AttributionManager.class);
    }

    private static DeviceActivateBean bean(int code, boolean notice, boolean cancelAccount, boolean canCancel) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = code;
        bean.isShowNotice = notice;
        bean.isCancelAccount = cancelAccount;
        bean.isCanCancel = canCancel;
        return bean;
    }

    // A request made before activation waits; a result that stops operation opens the stop page and blocks it.
    @Test
    public void waitingRequestIsBlockedWhenActivationStopsTheApp() {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        manager.handleRequest(listener);
        assertTrue(events.isEmpty());
        manager.onActivateResult(bean(200, true, false, false));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("[result:true]", events.toString());
        assertTrue(manager.isOperationBlocked());
    }

    // A failed or missing activation lets the waiting requests go on; an ordinary one answers later requests at once.
    @Test
    public void failedOrPlainActivationDoesNotBlock() {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        manager.handleRequest(listener);
        manager.onActivateResult(bean(500, true, false, false));
        manager.handleRequest(listener);
        manager.onActivateResult(null);
        manager.onActivateResult(bean(200, false, false, false));
        manager.handleRequest(listener);
        assertEquals("[result:false, result:false, result:false]", events.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(manager.isOperationBlocked());
    }

    // An account being cancelled opens the logout hint; when the user takes the cancel back, the request goes on.
    @Test
    public void cancelledAccountOpensTheLogoutHintAndContinuesAfterIt() {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        manager.saveCancelStatus(true, true, 0L);
        manager.handleRequest(listener);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(manager.isLogoutStarted());
        manager.finishPending(true);
        assertEquals("[result:true, continue]", events.toString());
    }
}
