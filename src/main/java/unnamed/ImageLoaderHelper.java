/*
 * Static helpers around the image loader. They build cache directories under a fixed subfolder,
 * read file extensions, and test whether a path names an image. They also build the display
 * options used to load an image into an ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

/**
 * 文件名：ImageLoaderHelper
 * 功能：包装ImageLoader的方法类
 */

public class ImageLoaderHelper {
    /**
     * The same subfolder name is used for both the disk cache directory and the external cache
     * directory.
     */
    private static final String cacheDirName = StringDecoder.decode("");

    /**
     * 获取磁盘缓存地址
     */
    public static File getDiskCacheDir(Context context) {
        File cacheDir = CacheDirUtils.getCacheDir(context);
        return new File(cacheDir, cacheDirName);
    }

    /**
     * FileName.ext
     *
     * @return Return file extension
     */
    public static String getFileExtension(String name) {
        // A null name, or a name without the separator, returns an empty string, never null.
        if (name != null) {
            int index = name.lastIndexOf(StringDecoder.decode(""));
            if (index != -1) {
                // Takes the text after the last separator and lowercases it, so extension matching
                // ignores case.
                return name.substring(index + 1).toLowerCase();
            }
        }
        return "";
    }


    /**
     * 获取外部缓存地址
     */
    public static File getExternalCacheDir(Context context) {
        File cacheDir = CacheDirUtils.getPreferredCacheDir(context, false);
        return new File(cacheDir, cacheDirName);
    }

    /**
     * 获取默认的显示图片配置
     */
    public static DisplayImageOptions getDefaultOptions() {
        // Default longest side, in pixels, passed to MaxSizeBitmapProcessor.
        int maxSize = 250;
        return buildOptions(maxSize);
    }

    /**
     * 创建ImageDisplayOptions配置
     *
     * @param maxSize 最长或者宽的长度
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions buildOptions(int maxSize) {
        // Images are cached in memory and on disk. They are decoded as RGB_565, scaled down to
        // maxSize before caching, rotated by EXIF, and fall back to white on failure.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的解码类型
                .cacheOnDisk(true)
                .preProcessor(new MaxSizeBitmapProcessor(maxSize)) //按比例压缩
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY) //设置图片缩放方式
                .showImageOnFail(android.R.color.white) //设置加载失败图片
                .build();
    }

    /**
     * 判断是否为图片
     */
    public static boolean isImageFile(String path) {
        // An empty extension from a null or extensionless path matches none of the entries, so the
        // method returns false.
        String mImageExtensions = getFileExtension(path);
        if (mImageExtensions != null
                && (mImageExtensions.equals(StringDecoder.decode(""))
                || mImageExtensions.equals(StringDecoder.decode(""))
                || mImageExtensions.equals(StringDecoder.decode(""))
                || mImageExtensions.equals(StringDecoder.decode(""))
                || mImageExtensions.equals(StringDecoder.decode(""))
                || mImageExtensions.equals(StringDecoder.decode(""))
                || mImageExtensions.equals(StringDecoder.decode(""))
                || mImageExtensions.equals(StringDecoder.decode("")))) {
            return true;
        }
        return false;
    }

    /**
     * 设置图片
     */
    public static void displayImage(String path, ImageView iv){
        // Every call uses the default 250-pixel options.
        ImageLoader.getInstance().displayImage(path, iv, getDefaultOptions());
    }
}
