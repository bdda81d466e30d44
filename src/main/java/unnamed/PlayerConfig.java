package unnamed;

/**
 * The screen that a {@link PlayerProxy} works for: it is told when a shot is kept or dropped, with the kind of
 * shot (1 a picture, 2 a video).
 */
public interface PlayerConfig {

    /** The shot of the given kind was kept. */
    void setPrepareMode(int mode);

    /** The shot of the given kind was dropped; the screen goes back to the preview. */
    void setResizeMode(int mode);
}
