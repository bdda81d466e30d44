/*
 * Finds the current process name and caches it in ApplicationDataIsland, so later calls return the
 * cached value. It first searches the ActivityManager's running processes for this process's pid.
 * It reads /proc/self/cmdline only when that list can't be obtained.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.util.List;

import net.app.ApplicationDataIsland;

public class ProcessNameUtils {
    private static final String TAG = "utils.internal";

    @Nullable
    public static String getProcessName(Context context) {
        // The lookup runs only while nothing is cached. A null result stays uncached, so the next
        // call tries again.
        if (ApplicationDataIsland.getProcessName() == null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos;
            // An exception here is treated like a null list and falls back to reading cmdline.
            try {
                processInfos = activityManager.getRunningAppProcesses();
            } catch (Throwable e) {
                processInfos = null;
            }
            if (processInfos == null) {
                ApplicationDataIsland.setProcessName(readProcessNameFromCmdline(context));
            } else {
                // If this pid is not in the list, nothing is cached and the method returns null.
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid == android.os.Process.myPid()) {
                        ApplicationDataIsland.setProcessName(info.processName);
                    }
                }
            }
        }
        return ApplicationDataIsland.getProcessName();
    }

    // Reads up to 256 bytes of the process name from /proc/self/cmdline
    private static String readProcessNameFromCmdline(Context context) {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] processBuffer = new byte[256];
            int count = 0;
            int c;
            // read returns -1 at end of stream, and cmdline separates its arguments with zero
            // bytes. Stopping at any value that is not positive therefore keeps only the first
            // argument, capped at 256 bytes.
            while ((c = in.read()) > 0 && count < processBuffer.length) {
                processBuffer[count++] = (byte) c;
            }
            // An empty read returns null rather than an empty string; any exception also ends in
            // null.
            if (count > 0) {
                return new String(processBuffer, 0, count, "UTF-8");
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }
}
