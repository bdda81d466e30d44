/*
 * Playback contract for a video renderer: a data source, preparation, output to a SurfaceHolder or
 * Surface with a speed, start, seek, pause and stop, plus callbacks for play-state and size
 * changes.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface VideoRenderer {
    void prepare();

    void setDisplay(SurfaceHolder holder, float speed);

    void setSurface(Surface surface, float speed);

    void start();

    void seekTo(float millis, int mode);

    void pause();

    void setDataSource(String path);

    void onStateChanged(boolean play, long timeUs);

    void updateDisplay(SurfaceHolder holder, float speed);

    void resizeDisplay(SurfaceHolder holder, float speed);

    void onSizeChanged(float width, float height, CameraHelper.Callback listener);

    void stop();
}
