package unnamed;

/**
 * 来自账号模块的已登录用户。
 */
public class UserAccountUtils {

    private static final UserAccountUtils INSTANCE = new UserAccountUtils();

    private UserAccountUtils() {
    }

    public static UserAccountUtils getInstance() {
        return INSTANCE;
    }

    /** 已登录用户的 id；无人登录时为 ""。 */
    public String getUserId() {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return userId == null ? "" : userId;
    }
}
