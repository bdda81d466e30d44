/*
 * Receives capture results as Bitmaps, or as a file path plus a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface CaptureCallback {

    void captureSuccess(Bitmap bitmap);

    void captureSuccessCrop(Bitmap bitmap);

    void recordSuccess(String file, Bitmap bitmap);
}
