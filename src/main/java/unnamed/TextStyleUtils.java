package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextStyleUtils {

    /** The app's button text style: bold. */
    public static void apply(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
