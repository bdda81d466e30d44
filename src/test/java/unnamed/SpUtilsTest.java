package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    // -1 before init, 0 for an empty key or a key never stored; stored values read back
    @Test
    public void longValues() {
        assertEquals(-1, SpUtils.getLongValue("last"));
        SpUtils.init(null);
        assertEquals(-1, SpUtils.getLongValue("last"));
        SpUtils.init(RuntimeEnvironment.getApplication());
        assertEquals(0, SpUtils.getLongValue("last"));
        SpUtils.putLongValue("last", 42L);
        SpUtils.putLongValue("", 7L);
        assertEquals(42L, SpUtils.getLongValue("last"));
        assertEquals(0, SpUtils.getLongValue(""));
        assertEquals(42L, RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_infoc_config_pref", 0)
                .getLong("last", 0));
    }
}
