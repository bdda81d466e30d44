package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * {@link PlayerProxy} 的预览状态：相机在给定的 surface 上显示预览。
 * 相机辅助类不做其他事，所以其他调用只记录日志。
 */
public class PrimaryRendererState implements VideoRenderer {

    private static final String STATE = "PrimaryRendererState";

    private final PlayerProxy playerProxy;

    public PrimaryRendererState(PlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    @Override
    public void setDisplay(SurfaceHolder holder, float scale) {
        CameraHelper.getInstance().startPreview(holder, scale);
    }

    @Override
    public void prepare() {
        StateLog.log(STATE, "confirm");
    }

    @Override
    public void setSurface(Surface surface, float scale) {
        StateLog.log(STATE, "record");
    }

    @Override
    public void start() {
        StateLog.log(STATE, "start");
    }

    @Override
    public void seekTo(float position, int mode) {
        StateLog.log(STATE, "zoom");
    }

    @Override
    public void pause() {
        StateLog.log(STATE, "pause");
    }

    @Override
    public void setDataSource(String path) {
        StateLog.log(STATE, "flash " + path);
    }

    @Override
    public void onStateChanged(boolean play, long timeUs) {
        StateLog.log(STATE, "stop record");
    }

    @Override
    public void updateDisplay(SurfaceHolder holder, float scale) {
        StateLog.log(STATE, "switch");
    }

    @Override
    public void resizeDisplay(SurfaceHolder holder, float scale) {
        StateLog.log(STATE, "cancel");
    }

    @Override
    public void onSizeChanged(float width, float height, CameraHelper.Callback listener) {
        StateLog.log(STATE, "focus");
    }

    @Override
    public void stop() {
        StateLog.log(STATE, "stop");
        CameraHelper.getInstance().releaseCamera();
    }
}
