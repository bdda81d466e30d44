/*
 * Debug-only key-value store in a properties file on external storage, reached through a lazily
 * created singleton. Reads and writes do nothing, or return the default, unless the SDK is in
 * debug mode and the decoded permission is granted, and every key is suffixed with the SDK's
 * product id so products keep separate entries.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyStore {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile PropertyStore sInstance;
    private static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory().toString() +
            StringDecoder.decode("");
    private static final String CONFIG_FILE = EXTERNAL_DIR + File.separator +
            StringDecoder.decode("");

    public interface ConfigKeys {
        String CONFIG_KEY = StringDecoder.decode("");
    }

    private PropertyStore() {
    }

    public static PropertyStore getInstance() {
        if (sInstance == null) {
            synchronized (PropertyStore.class) {
                if (sInstance == null) {
                    sInstance = new PropertyStore();
                }
            }
        }
        return sInstance;
    }

    private void storeProperty(String filePath, String key, String value) {
        if (!SceneAdSdk.isDebug()) {
            return;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        Properties properties = new Properties();
        try {
            // The existing file is loaded before the output stream is opened, because opening a
            // FileOutputStream truncates the file and would lose every other entry.
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
            outputStream = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            properties.store(outputStream, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } catch (IOException e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Synchronized on the instance together with saveProperty, so this instance never reads while
     * it is rewriting the file.
     */
    public synchronized String readProperty(String key, String defValue) {
        if (!SceneAdSdk.isDebug()) {
            return defValue;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return defValue;
        }

        Properties properties = new Properties();
        // A missing or unreadable file, like any other exception, falls back to defValue.
        try (FileInputStream s = new FileInputStream(CONFIG_FILE)){
            properties.load(s);
            return properties.getProperty(key + SceneAdSdk.getPrdid(), defValue);
        } catch (Exception ex) {
            return defValue;
        }
    }

    public synchronized void saveProperty(String key, String value) {
        if (!SceneAdSdk.isDebug()) {
            return;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }

        File dir = new File(EXTERNAL_DIR);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, and the empty file is created so
            // storeProperty can open it for reading; a missing file would make it throw and write
            // nothing.
            dir.mkdir();
        }
        File file = new File(CONFIG_FILE);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        storeProperty(CONFIG_FILE, key + SceneAdSdk.getPrdid(), value);
    }
}
