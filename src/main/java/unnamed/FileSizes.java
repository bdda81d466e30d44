package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sizes and listings of files on the external storage.
 */
public class FileSizes {

    public interface FileCallback {
        void onFile(String path, long size);
    }

    /**
     * The size of a file, or of everything under a folder; 0 when the path does not exist.
     */
    public static long sizeOf(String path) {
        if (path == null || path.isEmpty()) {
            return 0L;
        }
        return FileUtils.getFolderSize(new File(path));
    }

    /**
     * The path, size and last change of a file; empty when the file does not exist.
     */
    public static JSONObject describeFile(String path) {
        JSONObject json = new JSONObject();
        if (path == null || path.isEmpty()) {
            return json;
        }
        File file = new File(path);
        if (!file.exists()) {
            return json;
        }
        try {
            json.put(StringDecoder.decode(""), file.getAbsolutePath());
            json.put(StringDecoder.decode(""), FileUtils.getFolderSize(file));
            json.put(StringDecoder.decode(""), file.lastModified());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The names of the folders at the top of the external storage.
     */
    public static List<String> listFolders() {
        List<String> folders = new ArrayList<>();
        File[] children = Environment.getExternalStorageDirectory().listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    folders.add(child.getName());
                }
            }
        }
        return folders;
    }

    /**
     * Walks the external storage and hands every file larger than minSize to the callback.
     */
    public static void findFilesLargerThan(long minSize, FileCallback callback) {
        findFilesLargerThan(Environment.getExternalStorageDirectory(), minSize, callback);
    }

    private static void findFilesLargerThan(File dir, long minSize, FileCallback callback) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findFilesLargerThan(child, minSize, callback);
            } else if (child.length() > minSize) {
                callback.onFile(child.getAbsolutePath(), child.length());
            }
        }
    }
}
