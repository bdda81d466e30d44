/*
 * Static helpers that change a TextView's paint in place: stroke width and style, fake bold, and
 * the paint flags.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextPaintUtils {


    public static void setOutlineNone(TextView textView) {
        // Keeps the fill-and-stroke style but sets the width to 0.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0);
    }

    public static void unsetFakeBold(TextView textView) {
        textView.getPaint().setFakeBoldText(false);
    }

    public static void setFakeBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }


    public static void setStrokeWidth2(TextView textView, int strokeWidth) {
        // Negative widths are raised to 0; for example, -3 becomes 0.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }

        // FILL_AND_STROKE makes the stroke thicken the filled glyphs instead of drawing only their
        // outlines.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }

    public static void setStrokeWidthFour(TextView textView) {
        setStrokeWidth2(textView,4);
    }

    public static void setStrokeWidthTwo(TextView textView) {
        setStrokeWidth2(textView,2);
    }

    public static void setStrokeWidthOne(TextView textView) {
        setStrokeWidth2(textView,1);
    }


    public static void setStrokeWidthThree(TextView textView) {
        setStrokeWidth2(textView,3);
    }


    public static void setAntiAliasedFlags(TextView textView) {
        // setFlags replaces every existing flag, so flags set earlier are cleared, and
        // strike-through is turned on along with anti-aliasing.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
