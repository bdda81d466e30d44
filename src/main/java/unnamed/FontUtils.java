package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 标题和大数字的字体。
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
     * 大数字旁的百分号：用数字字体，不加粗。
     */
    public static void applyPercentStyle(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(NUMBER_FONT_FAMILY, Typeface.NORMAL));
        }
    }
}
