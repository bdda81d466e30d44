package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadUtils {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null || AppGlobals.isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
