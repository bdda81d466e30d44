package unnamed;

/**
 * Told when a game fails, with the game's id and the error code.
 */
public interface GameErrorListener {
    void onError(String gameId, int errorCode);
}
