package unnamed;

/**
 * The callback the ad SDK hands the games SDK when it starts it (see {@link BqGameManager}); kept in {@link CmGameCore}.
 */
public class GameListener2 {
}
