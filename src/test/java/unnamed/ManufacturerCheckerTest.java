package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ManufacturerCheckerTest {

    // Google and OnePlus, in any case
    @Test
    public void specialManufacturers() {
        ShadowBuild.setManufacturer("ONEPLUS");
        assertTrue(ManufacturerChecker.isSpecialManufacturer());
        ShadowBuild.setManufacturer("google");
        assertTrue(ManufacturerChecker.isSpecialManufacturer());
        ShadowBuild.setManufacturer("samsung");
        assertFalse(ManufacturerChecker.isSpecialManufacturer());
    }
}
