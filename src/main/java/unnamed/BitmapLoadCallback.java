package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Callback receiving a loaded bitmap
 */
public interface BitmapLoadCallback {

    /**
     * Load callback method
     *
     * @param bitmap
     *            loaded bitmap
     * @param imageAware
     *            the loading container for the bitmap
     * @param source
     *            {@linkplain LoadedFrom Source} of the loaded bitmap
     */
    void onBitmapLoaded(Bitmap bitmap, ImageAware imageAware, LoadedFrom source);
}
