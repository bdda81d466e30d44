package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 应用图标的 PNG 数据；取不到时返回空数组
     */
    public static byte[] getAppIconBytes(Context context, String packageName) {
        if (context == null) {
            return new byte[0];
        }
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            Bitmap bitmap;
            if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            } else {
                int width = Math.max(1, icon.getIntrinsicWidth());
                int height = Math.max(1, icon.getIntrinsicHeight());
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, width, height);
                icon.draw(canvas);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            return new byte[0];
        }
    }
}
