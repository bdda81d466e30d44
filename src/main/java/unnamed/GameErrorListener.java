package unnamed;

/**
 * 游戏出错时回调，带游戏 id 和错误码。
 */
public interface GameErrorListener {
    void onError(String gameId, int errorCode);
}
