package unnamed;

/**
 * Listeners of jobs that end with a result code.
 */
public final class Listeners {

    private Listeners() {
    }

    public interface OnFinishListener {
        void onFinish(int result);
    }
}
