package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    @Before
    public void freshManager() {
        UserInfoManager.reset();
    }

    // Sign-in asks the server for the user; the request fails (hidden host), so the caller gets the error through onUserId.
    @Test
    public void loginReportsTheFailedRequestToTheCaller() throws Exception {
        List<String> calls = new ArrayList<>();
        AccountManager.getInstance().getAccountService().login(new UserInfoCallback() {
            @Override
            public void onUserInfo(UserInfoBean userInfoBean) {
                calls.add("info");
            }

            @Override
            public void onUserId(String userId) {
                calls.add("id");
            }
        });
        LocalServer.waitFor(() -> !calls.isEmpty());
        assertEquals("[id]", calls.toString());
    }

    // The user kept by setUserInfo is stored: a fresh manager reads it back, and the account service hands out its token;
    // a missing user (an answer without one) clears it.
    @Test
    public void userInfoIsStoredAndReadBack() {
        UserInfoBean user = new UserInfoBean();
        user.userId = "u-42";
        user.accessToken = "token-42";
        UserInfoManager.getInstance().setUserInfo(user);
        UserInfoManager.reset();
        UserInfoBean read = UserInfoManager.getInstance().getUserInfo();
        assertNotNull(read);
        assertEquals("u-42", read.userId);
        assertEquals("token-42", AccountManager.getInstance().getAccountService().getUserToken());
        UserInfoManager.getInstance().setUserInfo(null);
        UserInfoManager.reset();
        assertNull(UserInfoManager.getInstance().getUserInfo());
    }
}
