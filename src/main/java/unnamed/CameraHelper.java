package unnamed;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 持有相机并在一个 surface 上显示其预览。
 */
@SuppressWarnings("deprecation")
public final class CameraHelper {

    private static final String TAG = "CameraHelper";

    private static volatile CameraHelper instance;

    private Camera camera;
    private boolean previewing;

    private CameraHelper() {
    }

    public static CameraHelper getInstance() {
        if (instance == null) {
            synchronized (CameraHelper.class) {
                if (instance == null) {
                    instance = new CameraHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 没有打开的相机时打开后置相机，并在 surface 上显示预览，预览尺寸取
     * 形状最接近给定屏幕比例（高 / 宽）的那个。
     */
    public synchronized void startPreview(SurfaceHolder holder, float screenProp) {
        if (holder == null) {
            return;
        }
        try {
            if (camera == null) {
                camera = Camera.open();
                if (camera == null) {
                    Log.w(TAG, "no camera");
                    return;
                }
            }
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes(), screenProp);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "startPreview failed", e);
        }
    }

    /**
     * 停止预览并释放相机；之后再调用 startPreview 会重新打开相机。
     */
    public synchronized void releaseCamera() {
        if (camera == null) {
            return;
        }
        try {
            if (previewing) {
                camera.stopPreview();
            }
            camera.setPreviewCallback(null);
            camera.release();
        } catch (RuntimeException e) {
            Log.w(TAG, "releaseCamera failed", e);
        } finally {
            camera = null;
            previewing = false;
        }
    }

    private static Camera.Size nearestSize(List<Camera.Size> sizes, float screenProp) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // 相机尺寸是横屏的：宽是长边
            float diff = Math.abs((float) size.width / size.height - screenProp);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    /**
     * 相机完成所要求的操作时回调。
     */
    public interface Callback {
    }
}
