/*
 * Reads and writes one stored value kept in a properties file at a fixed path. The shared instance
 * loads the file once when it is built. getStoredValue serves the value from that loaded copy, and
 * setStoredValue writes to the file and then rebuilds the instance so later getInstance calls see
 * the new contents. When the permission build flag is set, both reading and writing first need the
 * checked permission to be granted.
 */
package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 读写 Properties 文件
 */
public class AppPropertiesStore {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AppPropertiesStore store = null;
    private Properties properties;
    private static final String PREF_KEY = StringDecoder.decode("");

    private AppPropertiesStore() {
        properties = new Properties();
        // If the file is missing or unreadable, the exception is only printed and properties stays
        // empty, so lookups fall back to the default.
        try (FileInputStream inputStream = new FileInputStream(JunkRoot.PROPERTIES_FILE)) {
            properties.load(inputStream);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static AppPropertiesStore getInstance() {
        if (store == null) {
            synchronized (AppPropertiesStore.class) {
                if (store == null) {
                    store = new AppPropertiesStore();
                }
            }
        }
        return store;
    }

    public static void writeProperty(String filePath, String key, String id) {
        //创建Properties
        Properties prop = new Properties();
        InputStream fis = null;
        OutputStream fos = null;
        try {
            // The file is loaded completely before it is reopened for output, because opening it
            // for output truncates it; the existing keys survive in prop and are written back.
            fis = new FileInputStream(filePath);
            //将属性文件流装载到Properties对象中
            prop.load(fis);
            fos = new FileOutputStream(filePath);
            //使用setProperty方法设置属性，如果文件中有该属性，它会被替换，否则添加
            prop.setProperty(key, id);
            prop.store(fos, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } catch (IOException e) {
            // Only IOException is caught here, and only logged, so a failed write leaves the
            // caller unaware.
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + filePath + StringDecoder.decode("") + key + StringDecoder.decode(""));
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void saveToDefaultFile(String key, String value) {
        writeProperty(JunkRoot.PROPERTIES_FILE, key, value);
    }

    public String getStoredValue() {
        if (properties != null) {
            // When the flag is set and the permission is not granted, the method returns an empty
            // result even if a value is stored.
            if (BuildFlags.isPermissionRequired()) {
                if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                    return properties.getProperty(PREF_KEY, "");
                } else {
                    return "";
                }
            } else {
                return properties.getProperty(PREF_KEY, "");
            }
        }
        return "";
    }

    public void setStoredValue(String savedValue) {
        // 需要权限校验时，仅在已授权时写入
        if (BuildFlags.isPermissionRequired() && !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }
        File saveDir = new File(JunkRoot.PROPERTIES_DIR);
        if (!saveDir.exists()) {
            // mkdir creates only the last directory, so the write needs the parent directories to
            // exist already.
            saveDir.mkdir();
        }

        File file = new File(JunkRoot.PROPERTIES_FILE);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 写入文件
        saveToDefaultFile(PREF_KEY, savedValue);

        // A new instance rereads the file, so the cached value matches what was just written.
        store = new AppPropertiesStore();
    }
}
