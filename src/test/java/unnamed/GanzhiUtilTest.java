package unnamed;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GanzhiUtilTest {

    // Stems cycle by ten and branches by twelve, a whole cycle landing on the last name.
    @Test
    public void stemAndBranchNamesCycle() {
        GanzhiUtil.init(RuntimeEnvironment.getApplication());
        assertEquals("甲", GanzhiUtil.getTrunkName(2024));
        assertEquals("辰", GanzhiUtil.getBranchName(2024));
        assertEquals("庚", GanzhiUtil.getTrunkName(2020));
        assertEquals("申", GanzhiUtil.getBranchName(2028));
        assertEquals(9, GanzhiUtil.getTruckIndex(10));
        assertEquals(11, GanzhiUtil.getBranchIndex(24));
    }
}
