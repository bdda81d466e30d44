/*
 * Receives notice when a FloatingMagnetView begins moving and when it stops.
 */
package unnamed;

import com.imuxuan.floatingview.FloatingMagnetView;

public interface FloatingMagnetListener {
    public void onMoveStart(FloatingMagnetView magnetView);
    public void onMoveEnd(FloatingMagnetView magnetView);
}
