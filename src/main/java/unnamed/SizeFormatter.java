package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 文件大小的文本形式（"1.5 GB"，或 {"1.5", "GB"}），以及与之相关的小文件操作。
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final String SAVE_CHANNEL_ID = "image_saved";

    /**
     * 大小的 {数值, 单位} 形式，数值保留给定的小数位（1 KB 以下不保留小数）。
     */
    public static String[] format(long size, int decimals) {
        if (size <= 0) {
            return new String[]{"0", UNITS[0]};
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0
                ? String.valueOf((long) value)
                : String.format(Locale.US, "%." + Math.max(0, decimals) + "f", value);
        return new String[]{number, UNITS[unit]};
    }

    /** 大小的单个文本形式，例如 "1.5 MB"。 */
    public static String format(long size) {
        String[] parts = format(size, 1);
        return parts[0] + " " + parts[1];
    }

    public static String[] formatParts(long size, int decimals) {
        return format(size, decimals);
    }

    public static String[] formatSize(long size, int decimals) {
        return format(size, decimals);
    }

    public static String[] formatSize(long size) {
        return format(size, 1);
    }

    public static String[] formatSizeParts(long size, int decimals) {
        return format(size, decimals);
    }

    /** {数值, 单位}，没有内容时为空数组。 */
    public static String[] splitSize(long size) {
        if (size <= 0) {
            return new String[0];
        }
        return format(size, 1);
    }

    public static String toText(byte[] data) {
        return data == null ? "" : new String(data, Charset.forName("UTF-8"));
    }

    public static String readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return toText(out.toByteArray());
        } catch (IOException e) {
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    /** 删除文件，或删除文件夹及其中的所有内容。 */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 把位图写入路径，添加到相册，需要时提示用户。
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, boolean showNotification,
                                     String path, String id, Bitmap.CompressFormat format) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE,
                format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (showNotification) {
            notifySaved(context, file, id);
        }
        return true;
    }

    private static void notifySaved(Context context, File file, String id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(SAVE_CHANNEL_ID,
                    SAVE_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, SAVE_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(file.getName())
                .setContentText(file.getAbsolutePath())
                .setAutoCancel(true);
        int notificationId;
        try {
            notificationId = (int) (Long.parseLong(id) % Integer.MAX_VALUE);
        } catch (NumberFormatException e) {
            notificationId = id == null ? 0 : id.hashCode();
        }
        try {
            NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
