package unnamed;

/**
 * 以结果码结束的工作的监听器。
 */
public final class Listeners {

    private Listeners() {
    }

    public interface OnFinishListener {
        void onFinish(int result);
    }
}
