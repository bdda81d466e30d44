package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrientationUtilsTest {

    // the larger axis decides; x beyond +-4 or y beyond +-7 turns the picture
    @Test
    public void rotationFromGravity() {
        assertEquals(270, OrientationUtils.getRotationAngle(5f, 1f));
        assertEquals(90, OrientationUtils.getRotationAngle(-5f, 1f));
        assertEquals(0, OrientationUtils.getRotationAngle(4f, 1f));
        assertEquals(0, OrientationUtils.getRotationAngle(1f, 9f));
        assertEquals(180, OrientationUtils.getRotationAngle(1f, -8f));
        assertEquals(0, OrientationUtils.getRotationAngle(1f, -7f));
        assertEquals(0, OrientationUtils.getRotationAngle(6f, 6f));
    }
}
