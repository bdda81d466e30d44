package unnamed;

import com.nostra13.universalimageloader.utils.L;

/**
 * Warnings of the image caches, written through the image loader's log.
 */
public final class ImageLoaderLog {

    private ImageLoaderLog() {
    }

    /**
     * Logs a warning; {@code message} is a {@link String#format(String, Object...)} pattern for {@code args}.
     */
    public static void log(String message, Object... args) {
        L.w(message, args);
    }
}
