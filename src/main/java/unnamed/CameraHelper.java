package unnamed;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Holds the camera and shows its preview on a surface.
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
     * Opens the back camera when none is open and shows its preview on the surface, with the preview size whose
     * shape is nearest to the given screen ratio (height / width).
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

    private static Camera.Size nearestSize(List<Camera.Size> sizes, float screenProp) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // camera sizes are landscape: width is the long side
            float diff = Math.abs((float) size.width / size.height - screenProp);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    /**
     * Told when the camera has done what it was asked.
     */
    public interface Callback {
    }
}
