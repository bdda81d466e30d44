/*
 * Static helpers for Android image work. They paint bitmaps and drawables into a target rectangle
 * on a Canvas (centered fit, center crop, stretch or shader tiling), merge two drawables into one
 * BitmapDrawable sized for the display, mask bitmaps to rounded corners, and load image files as
 * downsampled bitmaps turned upright by their EXIF orientation. drawDrawableScaled sends each mode
 * constant to the tile, stretch or fit painter, and the tiler falls back to stretching when the
 * bitmap is larger than the area. getPathFromUri turns content, document and file URIs into a
 * filesystem path through getDocumentPath, the authority tests and queryDataColumn. No state is
 * shared, and each painter that transforms the canvas saves and restores it so the caller's canvas
 * is left as it was.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapHelper {

    /**
     * Mode values read by drawDrawableScaled: MODE_TILE (0) selects drawBitmapTiled, MODE_FIT (1)
     * selects drawBitmapStretched and MODE_STRETCH (2) selects drawBitmapFit.
     */
    public static final int MODE_TILE = 0;//平铺
    public static final int MODE_FIT = 1;//拉伸
    public static final int MODE_STRETCH = 2;//居中


    /**
     * Builds a matrix that maps a wx by wy source onto the given rectangle. preScale puts the
     * scale before the existing translate, so points are scaled first and then moved to (dleft,
     * dtop). Each factor is enlarged by 1%, e.g. wx=100 into a 200-wide box gives 2.02.
     */
    public static void setScaleMatrix(Matrix matrix, int wx, int wy, int dleft, int dtop, int dright, int dbottom) {
        matrix.setTranslate(dleft, dtop);
        matrix.preScale((float) (1.01 * (dright - dleft) / wx), (float) (1.01 * (dbottom - dtop) / wy));
    }


    /**
     * Draws the bitmap centered in the box. It is shrunk, keeping its aspect ratio, only when it
     * does not fit; a smaller bitmap is drawn at its natural size and never enlarged.
     */
    public static void drawBitmapFit(Canvas c, Bitmap bitmap, int left, int top, int right,
                                     int bottom, Paint paint) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int vw = right - left;
        int vh = bottom - top;
        float scale;
        c.save();
        // Already fits, so it is only centered: a 50x40 bitmap in a 100x100 box is translated by
        // (25,30).
        if (w <= vw && h <= vh) {
            c.translate(left + (vw - w) / 2, top + (vh - h) / 2);
        } else if (vw * h > vh * w) {
            scale = (float) vh / h;
            c.translate(left + (vw - (int) (w * scale)) / 2, top + (vh - (int) (h * scale)) / 2);
            c.scale(scale, scale);
        } else {
            // Otherwise width limits the scale and the leftover height is split evenly above and
            // below.
            scale = (float) vw / w;
            c.translate(left + (vw - (int) (w * scale)) / 2, top + (vh - (int) (h * scale)) / 2);
            c.scale(scale, scale);
        }
        c.drawBitmap(bitmap, 0f, 0f, paint);
        c.restore();
    }



    /**
     * Paints second over first into a new ARGB bitmap the intrinsic size of first. second keeps
     * its own intrinsic size, sits at the top-left corner and is clipped by the bitmap edges. A
     * drawable reporting no intrinsic size (-1) makes createBitmap throw, because width and height
     * must be positive.
     */
    public static Drawable mergeDrawables(Context context, Drawable first, Drawable second) {
        int h = first.getIntrinsicHeight();
        int w = first.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int sh = second.getIntrinsicHeight();
        int sw = second.getIntrinsicWidth();

        first.setBounds(0, 0, w, h);
        first.draw(canvas);
        second.setBounds(0, 0, sw, sh);
        second.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(bitmap);
        // The target density comes from the display metrics, so the intrinsic size the result
        // reports is computed against the screen density.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    // 绘制居中裁剪的图像
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap paramBitmap, int left, int top, int right, int bottom, Paint paramPaint) {

        // A null bitmap draws nothing. The clip hides the overflow, and the larger of the two
        // scales is chosen so the bitmap covers the whole box.
        if (paramBitmap == null) { return; }
        int wp = paramBitmap.getWidth();
        int hp = paramBitmap.getHeight();
        int wv = right - left;
        int hv = bottom - top;
        float f;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // When the box is relatively taller, height sets the scale and the width overflows. E.g. a
        // 200x100 bitmap in a 100x100 box: 10000 < 20000, so f=1.0 and the bitmap is translated by
        // -50 so that its middle shows.
        if (wv * hp < hv * wp) {
            f = (float) hv / hp;
            canvas.translate(left + (wv - (int) (wp * f)) / 2, top + (hv - (int) (hp * f)) / 2);
            canvas.scale(f, f);
        } else {
            // Otherwise width sets the scale and the vertical overflow is trimmed equally at top
            // and bottom.
            f = (float) wv / wp;
            canvas.translate(left + (wv - (int) (wp * f)) / 2, top + (hv - (int) (hp * f)) / 2);
            canvas.scale(f, f);
        }
        canvas.drawBitmap(paramBitmap, 0f, 0f, paramPaint);
        canvas.restore();
    }

    /**
     * Bitmap drawables go through the mode dispatch; a null or recycled bitmap is skipped because
     * drawing a recycled bitmap throws. Nine-patch drawables ignore the mode and stretch to the
     * box. Any other drawable type, and any unknown mode, draws nothing.
     */
    public static void drawDrawableScaled(Canvas c, Drawable d, int mode, int left, int top,
                                          int right, int bottom, Paint paint) {
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bitmap = bd.getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            switch (mode) {
                case MODE_TILE:
                    drawBitmapTiled(c, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_FIT:
                    drawBitmapStretched(c, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawBitmapFit(c, bitmap, left, top, right, bottom, paint);
                    break;
                default:
                    break;
            }
        } else if (d instanceof NinePatchDrawable) {//九宫图
            // setBounds stays on the drawable after this call, so other users of the same instance
            // see the new bounds.
            d.setBounds(left, top, right, bottom);
            d.draw(c);
        }
    }

    // 平铺拉伸
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Tiles only when one whole bitmap fits in both directions; otherwise it stretches the
        // bitmap over the box.
        if (bitmap.getWidth() > right - left || bitmap.getHeight() > bottom - top) {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
        } else {
            Rect localRect = new Rect(0, 0, right - left, bottom - top);
            // REPEAT in both axes. The rect starts at 0,0 after the translate, so the tile grid is
            // anchored at (left, top) rather than at the canvas origin.
            Shader localShader1 = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The caller's shader is kept and put back afterwards, so the borrowed paint leaves
            // with the shader it came with.
            Shader localShader2 = paint.getShader();
            paint.setShader(localShader1);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(localRect, paint);
            paint.setShader(localShader2);
            canvas.restore();
        }
    }

    // 拉伸
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // The x and y factors are independent and ignore aspect ratio: a 50x50 bitmap into 200x100
        // gives 4 and 2.
        float f1 = (float) (right - left) / bitmap.getWidth();
        float f2 = (float) (bottom - top) / bitmap.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(f1, f2);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }



    /**
     * Builds the result the same way as mergeDrawables, but places the badge at the top-right,
     * inset 5dp from the top and right edges. A badge wider than the base minus the inset starts
     * at a negative x and is clipped.
     */
    public static Drawable overlayBadge(Context context, Drawable stroke, Drawable badge) {
        int h = stroke.getIntrinsicHeight();
        int w = stroke.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int sh = badge.getIntrinsicHeight();
        int sw = badge.getIntrinsicWidth();

        stroke.setBounds(0, 0, w, h);
        stroke.draw(canvas);

        canvas.save();
        // E.g. base width 96, badge width 24 and an inset of 10px put the badge origin at (62,10),
        // so its bounds can stay at 0,0.
        canvas.translate(w - sw - DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
        badge.setBounds(0, 0, sw, sh);
        badge.draw(canvas);
        canvas.restore();

        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Queries the resolver for one decoded column and returns its value from the first row, or
     * null when the cursor is null or empty. The finally block closes the cursor on every path,
     * including the early return. getColumnIndexOrThrow throws IllegalArgumentException if the
     * column is missing from the result.
     */
    public static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        String column = StringDecoder.decode("");
        final String[] projection = {StringDecoder.decode("")};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * @return 通过URI获取文件的绝对路径
     */
    public static String getPathFromUri(Context context,
                                        Uri uri) {
        // On KitKat and newer, all resolution goes to getDocumentPath; the code below runs only on
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getDocumentPath(context, uri);
        } else if (uri != null) {
            String path = uri.toString();
            // Drops the first 10 characters of the URI string and returns null when the rest
            // starts with a decoded prefix.
            path = path.substring(10, path.length()); if (path.startsWith(StringDecoder.decode(""))) {
                return null; }
        }

        String filePath = null;
        final String[] projects = new String[]{StringDecoder.decode("")};
        Cursor cursor = null;
        cursor = context.getContentResolver().query(uri, projects, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // Reads the same decoded column that was projected, looked up by name.
            filePath = cursor.getString(cursor.getColumnIndex(projects[0]));
            cursor.close();
        }

        return filePath;
    }

    /**
     * Picks a strategy by URI kind. Document URIs are matched by authority to external storage,
     * downloads or media. Other URIs are matched by scheme and are either queried through the
     * resolver or given back as their path. A document from an unrecognized provider, or an
     * external-storage document of another type, returns null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(Context context, Uri uri) {
        // The version is checked again because the annotation only silences lint, and this public
        // method can be called directly on any release.
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (needToCheckUri && DocumentsContract.isDocumentUri(context, uri)) {

            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id must contain the decoded separator, since split[1] is read. The
                // part before it is a storage type and the rest is appended to the external
                // storage root.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri;
                try {
                    // Long.valueOf accepts only decimal ids: "42" gives the decoded base URI with
                    // 42 appended.
                    contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    // 非数字的文档 id 查不到路径
                    return null;
                }

                return queryDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the MediaStore image, video or audio table; an unmatched type
                // leaves contentUri null when the query is made.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String column = StringDecoder.decode("");
                final String selectionArgs1[] = {split[1]};

                // The row is found with a decoded selection whose only argument is the part of the
                // document id after the separator.
                return queryDataColumn(context, contentUri, StringDecoder.decode(""), selectionArgs1);
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return queryDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // This scheme returns the URI path unchanged, with no resolver lookup.
            return uri.getPath();
        }
        return null;
    }

    /**
     * @param uri     The Uri to query.
     */
    public static boolean isExternalStorageDocument(Uri uri) {

        // Each is* helper compares the authority with a decoded constant by exact, case-sensitive
        // equality; a null authority gives false.
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * @param uri     The Uri to query.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * @param uri     The Uri to query.
     */
    public static boolean isMediaDocument(Uri uri) {

        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * @param uri     The Uri to query.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    //圆角位图
    public static Bitmap cropToRoundedCorners(Bitmap bm, float radius, int w, int h) {
        if (null == bm) {
            return bm;
        }
        int wp = bm.getWidth();
        int hp = bm.getHeight();
        Rect paramRect = new Rect(0, 0, wp, hp);
        if (wp != w || hp != h) {
            // Starts with the height scale and switches to the width scale if that leaves the
            // width short, so the larger factor wins. E.g. 200x100 into 100x100: scale=1.0, dx=50,
            // and the source rect becomes (50,0,150,100).
            float scale = (float) h / hp;
            float scale1 = (float) w / wp;
            if (wp * scale < w) {
                scale = scale1;
            }
            if ((wp * scale - w) > 0 || (hp * scale - h) > 0) {
                // dx and dy are the source pixels trimmed on each side, in source units, found by
                // dividing the target size by the scale.
                int dx = (wp - w / scale) > 0 ? (int) (wp - w / scale) / 2 : 0;
                int dy = (hp - h / scale) > 0 ? (int) (hp - h / scale) / 2 : 0;
                paramRect.set(dx, dy, wp - dx, hp - dy);
            }
        }

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);


        paint.setAntiAlias(true);
        // Clears the output to transparent and paints an opaque rounded rectangle as a mask.
        // SRC_IN then keeps source pixels only where the mask is, so the corners stay transparent.
        // Only the mask color's full alpha matters.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        // One drawBitmap call scales paramRect over the whole output.
        canvas.drawBitmap(bm, paramRect, rect, paint);

        return output;
    }

    //圆角位图
    public static Bitmap toRoundedCorners(Bitmap bm, float radius) {
        if (null == bm) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect paramRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        final RectF rectF = new RectF(paramRect);


        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        canvas.drawBitmap(bm, paramRect, paramRect, paint);

        return output;
    }





    /**
     * Maps the EXIF orientation to a rotation of 0, 90, 180 or 270 degrees. Mirrored orientations
     * and read failures give 0. The decoded tag is read with ORIENTATION_NORMAL as the fallback.
     */
    public static int getExifRotation(String filePath) {
        ExifInterface exif = null;
        int degree = 0;
        try {
            exif = new ExifInterface(filePath);
            int ort = exif.getAttributeInt(StringDecoder.decode(""), ExifInterface.ORIENTATION_NORMAL);

            switch (ort) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The degree is logged at error level on every call, including after a failure.
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + degree);
        return degree;
    }

    /**
     * Reads the orientation, decodes a downsampled bitmap, then rotates it unless the angle is 0.
     * Any exception returns null, including the one raised when a failed decode hands null to
     * rotateBitmap.
     */
    public static Bitmap decodeRotatedBitmap(String filePath, int reqWidth, int reqHeight) {
        try {

            final int degree = getExifRotation(filePath);

            Bitmap bitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
            return (degree == 0) ? bitmap : rotateBitmap(degree, bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        try {
            File file = new File(filePath);

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(new FileInputStream(file), null, options);

            int inSampleSize = 1;

            // Doubles the sample size while one more halving would keep both dimensions at or
            // above the request. E.g. 4000x3000 with a 1000x1000 request: 1 becomes 2, then stops
            // because 3000/4=750, so the decode is 2000x1500.
            while (options.outWidth / inSampleSize / 2 >= reqWidth && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = inSampleSize;
            // A second stream is opened because the bounds pass already read the first.
            return BitmapFactory.decodeStream(new FileInputStream(file), null, options1);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 旋轉Bitmap
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //  中心裁剪
    public static Bitmap scaleAndCrop(Bitmap bm, int w, int h) {
        if (null == bm) {
            return bm;
        }
        int wp = bm.getWidth();
        int hp = bm.getHeight();
        if (wp == w && hp == h) {
            return bm;
        }
        Matrix m = new Matrix();
        float scale1 = (float) h / hp;
        float scale2 = (float) w / wp;
        float scale = scale1;
        // Makes the same larger-factor choice as cropToRoundedCorners. E.g. 100x200 into 100x100:
        // scale1=0.5 leaves the width at 50 < 100, so the scale becomes 1.0, nhp=100 and the crop
        // starts at y=50.
        if (wp * scale1 < w) {
            scale = scale2;
        }
        m.postScale(scale, scale);
        float nwp = (wp * scale - w);
        float nhp = (hp * scale - h);
        if (nwp > 0 || nhp > 0) {
            Bitmap nsb = Bitmap.createBitmap(bm, 0, 0, wp, hp, m, true);
            nwp = (nwp > 0 ? (int) nwp / 2 : 0);
            nhp = (nhp > 0 ? (int) nhp / 2 : 0);
            return Bitmap.createBitmap(nsb, (int) nwp, (int) nhp, w, h);
        }
        // Reached when the scaled bitmap does not overflow the target on either axis, so it is
        // returned whole.
        return Bitmap.createBitmap(bm, 0, 0, wp, hp, m, true);
    }

}
