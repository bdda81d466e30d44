package unnamed;

/**
 * 接收游戏 SDK 的事件：一个 key 及其内容。
 */
public interface GameEventListener {
    void onEvent(String key, String content);
}
