package unnamed;

/**
 * 广告 SDK 启动游戏 SDK 时交给它的回调（见 {@link BqGameManager}）；保存在 {@link CmGameCore} 中。
 */
public class GameSdkCallback {
}
