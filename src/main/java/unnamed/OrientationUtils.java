/*
 * Maps accelerometer x and y readings to 0, 90, 180 or 270 degrees, judging by whichever axis has
 * the larger magnitude.
 */
package unnamed;

public class OrientationUtils {
    /**
     * 计算当前取值加速度计的角度
     * @param x x参数
     * @param y y参数
     * @return 根据加速度计算的角度
     */
    public static int getRotationAngle(float x, float y) {
        // Example: x=5, y=2 gives 270; x=1, y=-8 gives 180; readings inside the thresholds give 0.
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4) {
                return 270;
            } else if (x < -4) {
                return 90;
            } else {
                return 0;
            }
        } else {
            if (y > 7) {
                return 0;
            } else if (y < -7) {
                return 180;
            } else {
                return 0;
            }
        }
    }
}
