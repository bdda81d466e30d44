package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 拍摄视频之后 {@link PlayerProxy} 的状态：界面保留或丢弃视频，然后代理回到
 * 预览（与 {@link BorrowPictureState} 处理图片的方式相同）。
 */
public class TertiaryRendererState implements VideoRenderer {

    private static final int KIND_VIDEO = 2;

    private final PlayerProxy playerProxy;
    private final String enterState = "TertiaryRendererState";

    public TertiaryRendererState(PlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    @Override
    public void prepare() {
        playerProxy.getConfig().setPrepareMode(KIND_VIDEO);
        playerProxy.setCurrentStrategy(playerProxy.getPrimaryStrategy());
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder, float scale) {
        CameraHelper.getInstance().startPreview(surfaceHolder, scale);
        playerProxy.setCurrentStrategy(playerProxy.getPrimaryStrategy());
    }

    @Override
    public void resizeDisplay(SurfaceHolder surfaceHolder, float scale) {
        playerProxy.getConfig().setResizeMode(KIND_VIDEO);
        playerProxy.setCurrentStrategy(playerProxy.getPrimaryStrategy());
    }

    @Override
    public void setSurface(Surface surface, float scale) {
    }

    @Override
    public void start() {
    }

    @Override
    public void seekTo(float position, int mode) {
        StateLog.log(enterState, "zoom");
    }

    @Override
    public void pause() {
    }

    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void onStateChanged(boolean play, long timeUs) {
    }

    @Override
    public void updateDisplay(SurfaceHolder surfaceHolder, float scale) {
    }

    @Override
    public void onSizeChanged(float width, float height, CameraHelper.Callback listener) {
    }

    @Override
    public void stop() {
    }
}
