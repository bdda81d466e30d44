/*
 * Turns the back camera flash on or off as a torch. It uses the camera2 torch API on Android 6.0
 * and later, and FlashlightUtils on older versions.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.blankj.utilcode.util.FlashlightUtils;
import com.lorvaria.base.CommonApp;

public class TorchControl {
    /**
     * 是否开启闪光灯
     */
    public static void setTorch(boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A CameraAccessException ends the loop, so cameras after the failing one keep their
            // state; the error is only printed.
            try {
                CameraManager camManager = (CameraManager) CommonApp.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);
                // Each camera that reports a flash unit and faces back gets the same state. Other
                // cameras, and cameras missing either key, are skipped.
                for (String str : camManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = camManager.getCameraCharacteristics(str);
                    Boolean isFlashable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (isFlashable != null && isFlashable && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                        camManager.setTorchMode(str, flag);
                    }
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            FlashlightUtils.setFlashlightStatus(flag);
        }
    }
}
