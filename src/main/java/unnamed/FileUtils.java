/*
 * Static helpers for file-system work: recursive deletion, size totals, folder creation, reading
 * and appending text, and writing bitmaps to disk or into the gallery. Most methods catch their
 * own exceptions, print or log them, and fall back to false, 0, an empty string or nothing at all,
 * so callers see failure only through return values. deleteDirectory and deleteFile call each
 * other for nested trees. getFolderSize delegates to getFilteredSize, and logToFile builds on
 * appendLine.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具。
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteDirectory(String path) {
        String separator = File.separator;
        // A trailing separator is added so that a/b and a/b/ are handled alike. A null path throws
        // at this line.
        if (!path.endsWith(separator)) {
            StringBuilder builder = new StringBuilder();
            builder.append(path);
            builder.append(separator);
            path = builder.toString();
        }

        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            boolean deleted = true;
            File[] files = dir.listFiles();
            if (files != null) {
                int count = files.length;

                // Children are deleted depth first. The loop stops at the first failure, leaving
                // the remaining children in place, and the directory itself is then kept.
                for (int i = 0; i < count; ++i) {
                    File child = files[i];
                    if (child.isFile()) {
                        deleted = deleteFile(child.getAbsolutePath());
                        if (!deleted) {
                            break;
                        }
                    } else {
                        deleted = deleteDirectory(child.getAbsolutePath());
                        if (!deleted) {
                            break;
                        }
                    }
                }
            }

            // The directory is removed only after every child is gone. A missing path or a plain
            // file returns false.
            return !deleted ? false : dir.delete();
        } else {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // Null, empty or whitespace-only paths return false without touching the disk, and so does
        // a path that does not exist.
        if (path != null && !"".equals(path.trim())) {
            File file = new File(path);
            return file.exists() ? file.delete() : false;
        } else {
            return false;
        }
    }

    public static String getFileName(String path) {
        String[] parts = path.split(StringDecoder.decode(""));
        String name = null;
        // The last piece of the split is taken as the name. If the split yields no pieces, the
        // result is null.
        if (parts != null && parts.length > 0) {
            name = parts[parts.length - 1];
        }

        return name;
    }

    public static long getFolderSize(File file) {
        return getFilteredSize(file, null);
    }

    public static long getFilteredSize(File file, FilenameFilter filter) {
        long size = 0L;
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                size = file.length();
            } else {
                // The filter selects only the direct children of the given folder. Each selected
                // child is then sized with getFolderSize, so deeper levels are counted in full. A
                // null or missing file gives 0.
                File[] files = file.listFiles(filter);
                if (files != null) {
                    for (File child : files) {
                        size += getFolderSize(child);
                    }
                }
            }
        }

        return size;
    }

    public static void createDirWithFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parents. Its result is not checked, so a failure shows
            // up only when the file inside cannot be created, and that error is only printed.
            dir.mkdirs();
        }

        File file = new File(path, StringDecoder.decode(""));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static String readTextFile(String path) {
        File file = new File(path);
        String content = "";
        // A directory or an unreadable file yields the empty string. The reader uses the platform
        // default charset, unlike readFileToString.
        if (!file.isDirectory()) {
            InputStream stream = null;

            try {
                stream = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                // Each line is rejoined with \n, so CRLF endings become \n and the result ends
                // with a newline. For example, lines a and b give a\nb\n.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(content);
                    builder.append(line);
                    builder.append("\n");
                    content = builder.toString();
                }
            } catch (Exception e) {
                Log.d(StringDecoder.decode(""), e.getMessage());
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return content;
    }

    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        FileOutputStream stream = null;

        try {
            File file = new File(path);
            // Missing parent folders and the file are created first. If that fails, the
            // FileOutputStream below may throw, and the outer catch only prints it.
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            stream = new FileOutputStream(path);
            // Quality 100 requests the highest setting of the chosen format. The finally block
            // flushes and closes the stream whether or not compress succeeds.
            bitmap.compress(format, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean showToast, String path, String title, Bitmap.CompressFormat format) {
        File file = new File(path);

        try {
            File parentFile = file.getParentFile();
            // getParentFile returns null for a bare file name. The resulting NullPointerException
            // is caught by this block, and the method still goes on to open the stream.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FileOutputStream stream = new FileOutputStream(file);
            // compress reports whether it succeeded. The toast below appears only on success and
            // when showToast is true.
            boolean compressed = bitmap.compress(format, 100, stream);

            try {
                stream.flush();
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (compressed && showToast) {
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            try {
                // insertImage adds the saved file to the MediaStore under the given title with no
                // description. A FileNotFoundException here is printed, and the broadcast is still
                // sent.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), title, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The broadcast carries a URI built from the decoded prefix followed by the saved
            // file's absolute path.
            context.sendBroadcast(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + file.getAbsolutePath())));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void appendLine(String path, String line) {
        File file = new File(path);
        // A missing file is created first. If that fails, the error is logged and the
        // FileOutputStream below still tries to open the file, creating it if it can.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        BufferedWriter writer = null;
        try {
            // The stream opens in append mode, and newLine writes the platform line separator
            // after the text, so each call adds exactly one line.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.write(line, 0, line.length());
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
    }

    public static void logToFile(String path, String message) {
        StringBuilder builder = new StringBuilder();
        // Each entry is the current time from TimeFormatter, a space and the message, written as
        // one line by appendLine.
        builder.append(TimeFormatter.getCurrentTime());
        builder.append(" ");
        builder.append(message);
        appendLine(path, builder.toString());
    }

    /** 以 UTF-8 读出的整个文件内容，无法读取时为空字符串 */
    public static String readFileToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are copied in 8 KB chunks until read returns -1, and try-with-resources closes
            // the stream on both paths. Decoding as UTF-8 happens once over all the bytes, so a
            // multi-byte character split across two reads stays intact.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
