package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the app reads and writes on the storage: the storage root (junk paths are relative to it),
 * the app's own folder there, and the folders inside it.
 */
public class JunkRoot {

    /** the external storage root */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String rootPath = ROOT_PATH;

    /** the app's own folder on the storage */
    public static final String APP_DIR = ROOT_PATH + File.separator + Utils.getApp().getPackageName();

    /** the image loader's disk cache */
    public static final String CACHE_DIR = Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + "images";

    /** pictures saved from web pages */
    public static final String IMAGE_DIR = ROOT_PATH + File.separator + Environment.DIRECTORY_PICTURES;

    public static final String PROPERTIES_DIR = APP_DIR;

    public static final String PROPERTIES_FILE = PROPERTIES_DIR + File.separator + "app.properties";
}
