/*
 * Declares a readiness check plus prepare and reset operations for playback.
 */
package unnamed;

public interface PlaybackController {

    boolean isReady();
    void prepare();
    void reset();

}
