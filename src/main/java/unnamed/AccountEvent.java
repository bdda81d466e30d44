package unnamed;

/**
 * 账号状态变化（经 EventBus 分发）
 */
public class AccountEvent {

    /** 用户信息已更新 */
    public static final int TYPE_USER_INFO_CHANGED = 0;
    /** 已解绑微信 */
    public static final int TYPE_WECHAT_UNBOUND = 1;

    public final int type;

    public AccountEvent(int type) {
        this.type = type;
    }
}
