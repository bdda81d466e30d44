package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * After the user info is updated, posts an AccountEvent (type 0) through EventBus
 */
public final class UserInfoChangeNotifier {

    private static final UserInfoChangeNotifier INSTANCE = new UserInfoChangeNotifier();

    private UserInfoChangeNotifier() {
    }

    public static UserInfoChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        EventBus.getDefault().post(new AccountEvent(AccountEvent.TYPE_USER_INFO_CHANGED));
    }
}
