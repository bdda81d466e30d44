package unnamed;

/**
 * A listener of the games SDK that the app may register (see {@link GameSdk}); it is kept in {@link CmGameCore}.
 */
public interface GameListenerB {
}
