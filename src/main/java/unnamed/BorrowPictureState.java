/*
 * A VideoRenderer state that hands control back to the proxy's primary strategy. prepare,
 * setDisplay and resizeDisplay each finish by setting the proxy's current strategy to
 * getPrimaryStrategy. Before that, prepare sets prepare mode 1. Both display calls start the
 * camera preview with the given holder and factor, and resizeDisplay also sets resize mode 1.
 * seekTo only logs under the state tag, and every other method does nothing.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 借图状态
 *
 */
public class BorrowPictureState implements VideoRenderer {

    private PlayerProxy playerProxy;
    /**
     * Tag under which StateLog records calls made while in this state.
     */
    private final String enterState = "BorrowPictureState";

    public BorrowPictureState(PlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    @Override
    public void prepare() {
        playerProxy.getConfig().setPrepareMode(1);
        playerProxy.setCurrentStrategy(playerProxy.getPrimaryStrategy());
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void setDataSource(String url) {

    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder, float imageLoadFactor) {
        CameraHelper.getInstance().startPreview(surfaceHolder, imageLoadFactor);
        playerProxy.setCurrentStrategy(playerProxy.getPrimaryStrategy());
    }

    @Override
    public void seekTo(float position, int lastLoopCount) {
        StateLog.log(enterState, "zoom");
    }

    @Override
    public void setSurface(Surface surface, float imageLoadFactor) {

    }

    @Override
    public void resizeDisplay(SurfaceHolder surfaceHolder, float imageLoadFactor) {
        CameraHelper.getInstance().startPreview(surfaceHolder, imageLoadFactor);
        playerProxy.getConfig().setResizeMode(1);
        playerProxy.setCurrentStrategy(playerProxy.getPrimaryStrategy());
    }

    @Override
    public void updateDisplay(SurfaceHolder surfaceHolder, float imageLoadFactor) {

    }

    @Override
    public void onSizeChanged(float w, float h, CameraHelper.Callback renderer) {

    }

    @Override
    public void onStateChanged(boolean lastFocus, long time) {

    }


}
