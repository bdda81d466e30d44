package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * 按原比例缩小位图，使其长边不超过 {@code maxSize} 像素；
 * 足够小的位图保持原样。
 */
public class MaxSizeBitmapProcessor implements BitmapProcessor {

    private final int maxSize;

    public MaxSizeBitmapProcessor(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        if (bitmap == null || maxSize <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
