package unnamed;

/**
 * 一个游戏请求
 */
public interface GameRequestTask {
    void request(GameRequestCallback callback);
}
