package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The typefaces of titles and of big numbers.
 */
public class FontUtils {

    private static final String NUMBER_FONT_FAMILY = "sans-serif-condensed";

    public static void setBoldTypeface(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void setNumberTypeface(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(NUMBER_FONT_FAMILY, Typeface.BOLD));
        }
    }

    public static void applyNumberFont(TextView textView) {
        setNumberTypeface(textView);
    }

    /**
     * The percent sign beside a big number: the number font, not bold.
     */
    public static void applyPercentStyle(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(NUMBER_FONT_FAMILY, Typeface.NORMAL));
        }
    }
}
