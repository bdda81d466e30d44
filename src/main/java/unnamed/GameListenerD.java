package unnamed;

/**
 * 应用可注册的游戏 SDK 监听器（见 {@link GameSdk}）；保存在 {@link CmGameCore} 中。
 */
public interface GameListenerD {
}
