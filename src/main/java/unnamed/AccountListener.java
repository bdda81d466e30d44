package unnamed;

/**
 * The app's listener of the games SDK's sign-in, kept by {@link GameSdk#setAccountListener}.
 */
public interface AccountListener {
}
