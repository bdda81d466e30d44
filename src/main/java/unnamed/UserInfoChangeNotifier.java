package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息更新后经 EventBus 发出 AccountEvent（type 0）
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
