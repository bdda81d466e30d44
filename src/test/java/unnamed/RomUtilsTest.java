package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class RomUtilsTest {

    // the ROM property of the maker, split at "_" into name and version
    @Test
    public void nameAndVersionFromMakerProperty() {
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_8.0.0");
        assertEquals("EmotionUI_8.0.0", RomUtils.getRomVersionProperty());
        assertEquals("EmotionUI", RomUtils.getRomName());
        assertEquals("8.0.0", RomUtils.getRomVersion());
        assertEquals(8, RomUtils.getRomVersionMajor());
    }

    // Flyme and OPPO have their own forms; an unknown maker reads the default property
    @Test
    public void flymeOppoAndDefault() {
        ShadowBuild.setManufacturer("Meizu");
        ShadowSystemProperties.override("ro.build.display.id", "Flyme 6.2.0.0A");
        assertEquals("Flyme", RomUtils.getRomName());
        assertEquals("6.2.0.0A", RomUtils.getRomVersion());
        assertEquals(6, RomUtils.getRomVersionMajor());
        ShadowBuild.setManufacturer("OPPO");
        ShadowSystemProperties.override("ro.build.version.opporom", "V3.0");
        assertEquals("OPPO", RomUtils.getRomName());
        assertEquals("V3.0", RomUtils.getRomVersion());
        assertEquals(0, RomUtils.getRomVersionMajor());
        ShadowBuild.setManufacturer("acme");
        ShadowSystemProperties.override("ro.build.display.id", "build12");
        assertEquals("build12", RomUtils.getRomName());
        assertEquals("build12", RomUtils.getRomVersion());
        assertEquals(0, RomUtils.getRomVersionMajor());
    }
}
