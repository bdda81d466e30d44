package unnamed;

/**
 * Account state change (dispatched through EventBus)
 */
public class AccountEvent {

    /** User info updated */
    public static final int TYPE_USER_INFO_CHANGED = 0;
    /** WeChat unbound */
    public static final int TYPE_WECHAT_UNBOUND = 1;

    public final int type;

    public AccountEvent(int type) {
        this.type = type;
    }
}
