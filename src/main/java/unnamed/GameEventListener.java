package unnamed;

/**
 * Told the games SDK's events: a key and its content.
 */
public interface GameEventListener {
    void onEvent(String key, String content);
}
