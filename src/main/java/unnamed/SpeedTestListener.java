package unnamed;

/**
 * Hears a network speed test: its start, the speeds measured so far (bytes a second) and the final
 * speeds (-1 each when the test failed).
 */
public interface SpeedTestListener {

    void onStart();

    void onProgress(long downSpeed, long upSpeed);

    void onFinish(long downSpeed, long upSpeed);
}
