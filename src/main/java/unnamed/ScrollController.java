package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses and resumes the image loader's work (see {@link ScrollPauseListener}, which does so while a list
 * scrolls).
 */
public class ScrollController {

    private final ImageLoader imageLoader;

    public ScrollController(ImageLoader imageLoader) {
        this.imageLoader = Checks.checkNotNull(imageLoader);
    }

    /** Holds back the image loading tasks. */
    public void pause() {
        imageLoader.pause();
    }

    /** Lets the held-back image loading tasks run. */
    public void resume() {
        imageLoader.resume();
    }
}
