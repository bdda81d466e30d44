/*
 * Process-wide cache of key-value data stored as a gzip-compressed, Java-serialized HashMap in a
 * file named .msas under a Mob folder in the app's files directory. The first getInstance reads
 * that file into memory once, and getData returns that in-memory map. save builds a new map from
 * its arguments and overwrites the file, but does not update the in-memory map, so getData keeps
 * reflecting the file as it was when the instance was created. File errors are swallowed and
 * surface only as null or false results.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class PersistentStore {

    /**
     * Created under the class lock in getInstance; the context passed first is kept for every
     * later save.
     */
    private static PersistentStore instance;
    private HashMap<String, Object> data;
    private Context context;

    private PersistentStore(Context context) {
        this.context = context;
        data = new HashMap<String, Object>();
        try {
            // A missing, unreadable or non-map file leaves data empty, because both a null file
            // and a failed cast end in the Throwable catch.
            HashMap<String, Object> r = (HashMap<String, Object>) readObjectFile(
                    getCacheFile(context, ".msas"));
            if (r != null && r.size() > 0) {
                data.putAll(r);
            }
        } catch (Throwable t) {
        }
    }

    public static synchronized PersistentStore getInstance(Context context) {
        if (instance == null) {
            instance = new PersistentStore(context);
        }
        return instance;
    }

    /**
     * Returns null only when building the path throws; otherwise the parent directory is created
     * if needed.
     */
    private static File getCacheFile(Context context, String file) {
        try {
            String path = getMobDirectory(context);
            if (path != null) {
                File ret = new File(path, file);
                if (!ret.getParentFile().exists()) {
                    ret.getParentFile().mkdirs();
                }
                return ret;
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Returns null when the file is absent or any read or deserialization step throws; the stream
     * layers mirror writeObjectFile in reverse order.
     */
    private static Object readObjectFile(File file) {
        try {
            if (file.exists()) {
                FileInputStream fileIn = new FileInputStream(file);
                GZIPInputStream gzipIn = new GZIPInputStream(fileIn);
                ObjectInputStream objIn = new ObjectInputStream(gzipIn);
                Object obj = objIn.readObject();
                objIn.close();
                return obj;
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * The old file is deleted before writing, so its contents are gone even when the write that
     * follows fails; any error returns false.
     */
    private static boolean writeObjectFile(File file, Object obj) {
        ObjectOutputStream objectOut;
        try {
            if (file.exists()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            FileOutputStream fileOut = new FileOutputStream(file);
            GZIPOutputStream gzipOut = new GZIPOutputStream(fileOut);
            objectOut = new ObjectOutputStream(gzipOut);

            objectOut.writeObject(obj);
            objectOut.flush();
            // Closing the object stream also finishes the gzip stream, which GZIPInputStream needs
            // in order to read the file back.
            objectOut.close();
            return true;
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Creates the directory on demand and returns a path ending in "/Mob/".
     */
    private static String getMobDirectory(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + "/Mob/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Returns the live map rather than a copy, so callers that modify it do so outside this
     * class's lock.
     */
    public synchronized HashMap<String, Object> getData() {
        return data;
    }

    /**
     * Null or empty strings are left out of the map rather than stored, while the boolean flag is
     * always stored; the keys are taken from KeyStrings by index.
     */
    public synchronized boolean save(String zId, String zGuid, String zLong, String zShort,
                                     boolean zProfile) {
        try {
            HashMap<String, Object> cacheData = new HashMap<String, Object>();

            if (!TextUtils.isEmpty(zId)) {
                cacheData.put(KeyStrings.get(69), zId);
            }
            if (!TextUtils.isEmpty(zGuid)) {
                cacheData.put(KeyStrings.get(75), zGuid);
            }
            if (!TextUtils.isEmpty(zLong)) {
                cacheData.put(KeyStrings.get(70), zLong);
            }
            if (!TextUtils.isEmpty(zShort)) {
                cacheData.put(KeyStrings.get(71), zShort);
            }
            cacheData.put(KeyStrings.get(74), zProfile);

            // Only this new map is written, so keys from an earlier save that are absent now
            // disappear from the file.
            return writeObjectFile(getCacheFile(context, ".msas"), cacheData);
        } catch (Throwable t) {
        }
        return false;
    }
}
