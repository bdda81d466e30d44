package unnamed;

/**
 * 应用对游戏 SDK 登录的监听器，由 {@link GameSdk#setAccountListener} 保存。
 */
public interface AccountListener {
}
