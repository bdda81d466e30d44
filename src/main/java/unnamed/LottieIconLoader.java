package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Loads a tab icon into a Lottie view: a web address is fetched, anything else is an animation
 * among the app's assets.
 */
public class LottieIconLoader {

    public static void load(Context context, LottieAnimationView view, String icon) {
        if (view == null || TextUtils.isEmpty(icon) || AppGlobals.isDestroyed(context)) {
            return;
        }
        if (icon.startsWith("http://") || icon.startsWith("https://")) {
            view.setAnimationFromUrl(icon);
        } else {
            view.setAnimation(icon);
        }
        view.playAnimation();
    }
}
