/*
 * Supplies calendar day cells with a drawable that fills its canvas with white, whatever date or
 * cell size is passed in.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.joda.time.LocalDate;

public class BlankDayDrawableProvider implements DayDrawableProvider {

    public BlankDayDrawableProvider() {
    }

    @Override
    public Drawable createDrawable(LocalDate day, int cellWidth, int cellHeight) {
        // A new Drawable is built on each call. The date and cell dimensions are ignored, and so
        // are alpha and colour filter calls, which leaves the fill plain white.
        return new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                canvas.drawColor(Color.WHITE);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            // Reports unknown opacity, so callers are not told the white fill is opaque.
            @SuppressLint("WrongConstant")
            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };
    }
}
