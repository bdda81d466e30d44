package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WxBindManagerTest {

    // Binding without a WeChat user fails at once; a bind request that fails (hidden host) answers code -1 and leaves it unbound.
    @Test
    public void bindFailsWithoutUserAndOnFailedRequest() throws Exception {
        WxBindManager manager = new WxBindManager(RuntimeEnvironment.getApplication());
        AtomicReference<WxBindResult> none = new AtomicReference<>();
        manager.bind(null, none::set);
        assertFalse(none.get().isSuccess());
        assertEquals(-1, none.get().getCode());

        WxUserInfo user = new WxUserInfo();
        user.setOpenId("open-1");
        user.setNickName("Li");
        AtomicReference<WxBindResult> failed = new AtomicReference<>();
        manager.bind(user, failed::set);
        LocalServer.waitFor(() -> failed.get() != null);
        assertFalse(failed.get().isSuccess());
        assertEquals(-1, failed.get().getCode());
        assertFalse(manager.isBound());
    }

    // WeChat sign-in via the account service reports the platform's error (no sign-in service); sign-out reports success.
    @Test
    public void weChatAuthorizeErrorsAndLogoutSucceeds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess(WeChatUserInfo userInfo) {
                calls.add("success");
            }

            @Override
            public void onError(String error) {
                calls.add("error");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        AccountManager.getInstance().getAccountService().authorize(activity, callback);
        ShadowLooper.idleMainLooper();
        assertEquals("[error]", calls.toString());
        WeChatAuthHelper.logout(activity, callback);
        ShadowLooper.idleMainLooper();
        assertEquals("[error, success]", calls.toString());
    }
}
