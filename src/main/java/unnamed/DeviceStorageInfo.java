/*
 * Reports free and total space on the data partition, and the device's available and total RAM,
 * all in bytes. The storage methods multiply the StatFs block size by a block count. The memory
 * methods fill an ActivityManager.MemoryInfo taken from the application context's system service.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DeviceStorageInfo {

    public static long getAvailStorage() {
        long blockSize, availBlocks;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // 获取单个数据块的大小（Byte）
        blockSize = stat.getBlockSizeLong();
        // 计算剩余的可用块数
        availBlocks = stat.getAvailableBlocksLong();
        // For example, 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000 bytes, a
        // value that needs the long type.
        return blockSize * availBlocks;
    }

    public static long getTotalStorage() {
        long blockSize, totalBlocks;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // 获取单个数据块的大小（Byte）
        blockSize = stat.getBlockSizeLong();
        // 计算总的数据块个数
        totalBlocks = stat.getBlockCountLong();
        return blockSize * totalBlocks;
    }

    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so its fields are read only after this
        // call.
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }
}
