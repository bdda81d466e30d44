/*
 * Callbacks for a timed task's start, progress, delay, ticks, finish and cancellation.
 */
package unnamed;

public interface StatusListener {
    void onStart();

    void onProgress(float progress);

    void onDelay(long timeLeft);

    void onTick(long timeLeft);

    void onFinish();

    void onCancel();
}
