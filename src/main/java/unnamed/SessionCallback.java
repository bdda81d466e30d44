package unnamed;

/**
 * Told when a {@link Session} fails (see {@link PacketWriter}).
 */
public interface SessionCallback {

    /** The session failed with {@code error}; it is of no more use. */
    void onSessionError(Session session, Throwable error);
}
