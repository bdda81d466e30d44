package unnamed;

/**
 * {@link Session} 失败时收到通知（见 {@link PacketWriter}）。
 */
public interface SessionCallback {

    /** 会话因 {@code error} 失败；之后不可再用。 */
    void onSessionError(Session session, Throwable error);
}
