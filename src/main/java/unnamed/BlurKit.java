/*
 * Blurs bitmaps, or snapshots of views, with RenderScript's ScriptIntrinsicBlur. init must be
 * called once before getInstance, which throws otherwise. blur runs the intrinsic from an input
 * allocation into a separate output allocation, then copies the result back over the given bitmap.
 * blurView and blurViewScaled first draw the view into a new ARGB_8888 bitmap, the scaled form at
 * reduced size, so later blurring has fewer pixels to process.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurKit {
    
    /**
     * One RenderScript context shared by all calls; it is made from the application context so it
     * does not keep an Activity alive.
     */
    private static RenderScript renderScript;
    
    private static BlurKit instance;
    
    private static final float defaultScale = 1.0f;
    
    public static BlurKit getInstance() {
        if (instance == null) {
            throw new RuntimeException("BlurKit not initialized!");
        }
        return instance;
    }
    
    public static void init(Context context) {
        // Repeat calls return at once and keep the first RenderScript context.
        if (instance != null) {
            return;
        }
        
        instance = new BlurKit();
        renderScript = RenderScript.create(context.getApplicationContext());
    }
    
    
    /**
     * Blurs the bitmap in place and returns it.
     */
    public Bitmap blur(Bitmap overlay, int radius) {
        Allocation input = Allocation.createFromBitmap(renderScript, overlay);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        
        // U8_4 matches ARGB_8888's four bytes per pixel; the intrinsic only accepts a radius
        // greater than 0 and at most 25.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        // Writing the output back over the input bitmap is why callers get their own bitmap
        // returned, now blurred.
        output.copyTo(overlay);
        
        return overlay;
    }
    
    
    public Bitmap blurView(View view, int radius) {
        Bitmap screenshot = captureView(view);
        return blur(screenshot, radius);
    }
    
    public Bitmap blurViewScaled(View view, int radius, float scale) {
        Bitmap screenshot = captureViewScaled(view, scale);
        return blur(screenshot, radius);
    }
    
    
    private Bitmap captureView(View v) {
        // Needs a laid-out view: a width or height of 0 makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);
        return bmp;
    }
    
    /**
     * Draws the view into a bitmap scaled down by the given factor.
     */
    private Bitmap captureViewScaled(View v, float scale) {
        // Casting truncates, so a 1080x1920 view at scale 0.25 gives a 270x480 bitmap, and 0.3 on
        // a 1081-wide view gives 324 pixels.
        int width = (int) (v.getWidth() * scale);
        int height = (int) (v.getHeight() * scale);
        
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        
        Matrix m = new Matrix();
        // Shrinking the canvas by the same factor makes the full view fit the smaller bitmap
        // instead of being cropped.
        m.preScale(scale, scale);
        canvas.setMatrix(m);
        v.draw(canvas);
        
        return bmp;
    }
    
}
