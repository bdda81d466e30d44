package unnamed;

/**
 * The signed-in user, from the account module.
 */
public class UserAccountUtils {

    private static final UserAccountUtils INSTANCE = new UserAccountUtils();

    private UserAccountUtils() {
    }

    public static UserAccountUtils getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's id; "" when nobody is signed in. */
    public String getUserId() {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return userId == null ? "" : userId;
    }
}
