/*
 * Gathers process memory figures and clears a view reference held by the input method manager. The
 * constructor resolves a system service and a reflective method that takes an int[] of process
 * ids, and stores them with the current pid. describeMemory calls that method through
 * getProcessMemoryInfo, then appends Java heap and native heap figures into one string. If the
 * method lookup failed, describeMemory returns null. clearInputMethodLeak is static and uses none
 * of this state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {
    private Method memoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] processIds = null;

    public MemoryMonitor(Context context) {
        // Exceptions are swallowed. Fields set before the failing step keep their values, and
        // memoryInfoMethod stays null, which getProcessMemoryInfo checks before use.
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            int nPID = android.os.Process.myPid();
            processIds = new int[] { nPID };
            Class targetClass = Class.forName(StringDecoder.decode(""));
            memoryInfoMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""), int[].class);
        } catch (Exception exp) {

        }
    }


    private android.os.Debug.MemoryInfo getProcessMemoryInfo() {
        if (memoryInfoMethod != null) {
            try {
                // Invoked on the stored manager with the one-pid array. The first MemoryInfo
                // returned is used; an exception or an empty result yields null.
                Object retObj = memoryInfoMethod.invoke(activityManager, new Object[] { processIds });
                if (retObj != null) {
                    android.os.Debug.MemoryInfo[] infoArr = (android.os.Debug.MemoryInfo[]) retObj;
                    if (infoArr.length > 0) {
                        return infoArr[0];
                    }
                }
            } catch (Exception exp) {

            }
        }
        return null;
    }

    // Tries up to four times to make the input method manager drop its reference to the window's view.
    public static void clearInputMethodLeak(Activity context) {
        if (null == context)
            return;

        int count = 0;

        while (true) {
            // The loop exits when count reaches 5, so the body runs at most four times. A pass
            // that throws, or finds a null manager, simply retries.
            ++count;
            if(count==5)
                return;

            InputMethodManager imm;
            try {
                imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
                if (null != imm) {
                    // First invokes a method with the decor view's window token, then nulls a
                    // field through reflection. Only a successful field write ends the loop early.
                    Method method = InputMethodManager.class.getMethod(StringDecoder.decode(""), new Class[] { IBinder.class });
                    if (null != method)
                        method.invoke(imm, context.getWindow().getDecorView().getWindowToken());


                    Field viewField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (null != viewField) {
                        viewField.setAccessible(true);
                        viewField.set(imm, null);
                        return;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public String describeMemory() {
        android.os.Debug.MemoryInfo memInfo = getProcessMemoryInfo();
        if (null == memInfo)
            return null;
        String info = StringDecoder.decode("") + memInfo.dalvikPss + StringDecoder.decode("") + memInfo.dalvikSharedDirty + StringDecoder.decode("") + memInfo.dalvikPrivateDirty + StringDecoder.decode("") + memInfo.nativePss + StringDecoder.decode("") + memInfo.nativeSharedDirty + StringDecoder.decode("") + memInfo.nativePrivateDirty + StringDecoder.decode("") + memInfo.otherPss + StringDecoder.decode("") + memInfo.otherSharedDirty + StringDecoder.decode("") + memInfo.otherPrivateDirty + StringDecoder.decode("");
        // totalMemory is the Java heap currently reserved. For example, 64 MB reserved with 16 MB
        // free prints 64.0, then 48.0 used, then free in KB (16384.0).
        long max = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        info += StringDecoder.decode("") + (float) max / 1048576F + StringDecoder.decode("");
        info += StringDecoder.decode("") + (float) (max - free) / 1048576F + StringDecoder.decode("");
        info += StringDecoder.decode("") + (float) free / 1024F + StringDecoder.decode("");
        // Shifting right by 10 converts bytes to KB; for example, 2,097,152 bytes become 2048.
        long nativeMax = Debug.getNativeHeapSize() >> 10;
        long nativeAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
        long nativeFree = Debug.getNativeHeapFreeSize() >> 10;
        info += StringDecoder.decode("") + nativeMax + StringDecoder.decode("") + nativeAllocated + StringDecoder.decode("") + nativeFree + StringDecoder.decode("");
        return info;
    }
}
