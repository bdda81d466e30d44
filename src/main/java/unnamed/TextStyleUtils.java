package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextStyleUtils {

    /** 应用的按钮文字样式：粗体。 */
    public static void apply(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
