/*
 * Static helpers: the application context from the scene ad service, a file name built from a
 * URL's MD5 hash plus its extension, and a counter, a timestamp and a string, each kept in an
 * AttributionStore. resetDailyCounter ties the count to the saved timestamp, zeroing the count
 * when that timestamp falls on another day than now. incrementCount reads, increments and writes
 * back through readCount and saveCount.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

/**
 * 工具类
 */
public final class InsideGuideUtils {

    /**
     * 获得系统提供的context对象
     */
    public static Context getAppContext() {
        // Depends on ServiceLocator returning a service for IModuleSceneAdService; the context
        // comes from that service.
        return ServiceLocator.getService(IModuleSceneAdService.class).getApplicationContext();
    }

    /**
     * 根据给定的地址生成文件名称
     *
     */
    public static String buildEncodedFileKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // The URL is first cut at its separator string, keeping the part before it. Then the text
        // from the last marker on is split, and only when that split yields more than one piece is
        // the last piece, with its prefix, used as the suffix; otherwise the suffix is empty.
        try {
            String path = url;
            if (url.contains(StringDecoder.decode(""))) {
                String[] urlArr = url.split(StringDecoder.decode(""));
                if (urlArr.length > 0) {
                    path = urlArr[0];
                }
            }
            String suffixName = path;

            int lastDoPostion = path.lastIndexOf(StringDecoder.decode(""));
            if (lastDoPostion != -1) {
                suffixName = path.substring(lastDoPostion);
            }

            // 文件后缀名截取
            String[] suffixArray = suffixName.split(StringDecoder.decode(""));
            if (suffixArray.length > 1) {
                suffixName = StringDecoder.decode("") + suffixArray[suffixArray.length - 1];
            } else {
                suffixName = "";
            }
            // 用完整地址生成文件名
            String name = HashUtil.md5Hex(url);
            return name + suffixName;
        } catch (Exception e) {
            LogUtils.loge(InsideGuideUtils.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * 计数自增1
     *
     */
    public static void incrementCount(Context context) {
        int errorCount = readCount(context);
        // A stored value below zero restarts at 1 rather than incrementing: -1 becomes 1, 0
        // becomes 1, 4 becomes 5.
        errorCount = errorCount >= 0 ? errorCount + 1 : 1;
        saveCount(context, errorCount);
    }

    /**
     * 保存计数
     *
     */
    private static void saveCount(Context context, int count) {
        // A new AttributionStore is built on every call. Its store name and key must match those
        // in readCount for incrementCount to see its own writes.
        new AttributionStore(
                context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), count);
    }





    /**
     * 保存时间戳
     *
     */
    public static void saveTimestamp(Context context, long timestamp) {
        new AttributionStore(
                context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), timestamp);
    }

    /**
     * 保存字符串
     *
     */
    public static void saveString(Context context, String str) {
        new AttributionStore(
                context, StringDecoder.decode("")).putString(StringDecoder.decode(""), str);
    }

    /**
     * 读取计数
     *
     */
    public static int readCount(Context context) {
        return new AttributionStore(
                context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
    }

    /**
     * 检测字符串空白
     * @param text 可为null
     * @return 空白返回true, 否则返回false
     */
    public static boolean isBlank(@Nullable String text) {
        // Null, empty and whitespace-only strings (by trim, so characters up to U+0020) count as
        // blank.
        return text == null || text.length() == 0 || text.trim().length() == 0;
    }

    /**
     * 读取时间戳
     *
     */
    public static long readTimestamp(Context context) {
        long timestamp = new AttributionStore(
                context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
        // Zero and negative stored values both come back as 0, so callers see 0 as no timestamp.
        return timestamp <= 0 ? 0 : timestamp;
    }

    /**
     * 判断文件是否存在
     *
     */
    public static boolean isExistingFile(String path) {
        // Null and whitespace-only paths are rejected before touching the file system; directories
        // return false because isFile is required.
        if (path == null) return false;
        if (path.trim().equals("")) return false;

        File file = new File(path);

        return
                file.exists() &&
                        file.isFile();
    }




    /**
     * 读取字符串
     *
     */
    public static String readString(Context context) {
        return new AttributionStore(
                context, StringDecoder.decode("")).getString(StringDecoder.decode(""));
    }

    /**
     * 检查保存的时间戳是否是今天，如果不是，将计数重置为0
     */
    public static void resetDailyCounter(Context context) {
        long timestamp = readTimestamp(context);
        // A missing timestamp is replaced by the current time, so the comparison below normally
        // finds the same day and no reset happens.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }
        // Only the count is zeroed and the saved timestamp is not updated, so until saveTimestamp
        // is called each later call compares against the same old day and resets again.
        if (!DateUtils.isSameDay(timestamp, System.currentTimeMillis())) {
            saveCount(context, 0);
        }
    }
}
