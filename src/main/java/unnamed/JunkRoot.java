package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 应用在存储上读写的位置：存储根目录（垃圾路径相对于它）、
 * 其中应用自己的目录以及该目录下的各子目录。
 */
public class JunkRoot {

    /** 外部存储根目录 */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String rootPath = ROOT_PATH;

    /** 存储上应用自己的目录 */
    public static final String APP_DIR = ROOT_PATH + File.separator + Utils.getApp().getPackageName();

    /** 图片加载器的磁盘缓存 */
    public static final String CACHE_DIR = Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + "images";

    /** 从网页保存的图片 */
    public static final String IMAGE_DIR = ROOT_PATH + File.separator + Environment.DIRECTORY_PICTURES;

    public static final String PROPERTIES_DIR = APP_DIR;

    public static final String PROPERTIES_FILE = PROPERTIES_DIR + File.separator + "app.properties";
}
