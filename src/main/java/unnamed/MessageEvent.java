package unnamed;

/**
 * 网页发出的消息（经 EventBus 分发）
 */
public class MessageEvent {
    public final int job;
    public final String message;

    public MessageEvent(int job, String message) {
        this.job = job;
        this.message = message;
    }
}
