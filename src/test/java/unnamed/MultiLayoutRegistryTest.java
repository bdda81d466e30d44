package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiLayoutRegistryTest {

    private static class Registry extends MultiLayoutRegistry<String> {
        @Override
        public int getItemType(String data) {
            return data.length();
        }
    }

    // view type from the item (-255 for a null item); layout by view type (-404 when unknown)
    @Test
    public void viewTypesAndLayouts() {
        Registry r = new Registry();
        r.addLayout(1, 100).addLayout(3, 300);
        List<String> items = Arrays.asList("a", null, "abc");
        assertEquals(1, r.getItemViewType(items, 0));
        assertEquals(-255, r.getItemViewType(items, 1));
        assertEquals(300, r.getLayoutId(r.getItemViewType(items, 2)));
        assertEquals(-404, r.getLayoutId(2));
    }

    // addLayouts numbers the layouts from 0
    @Test
    public void addLayoutsUsesPositionsAsTypes() {
        Registry r = new Registry();
        r.addLayouts(10, 11, 12);
        assertEquals(10, r.getLayoutId(0));
        assertEquals(12, r.getLayoutId(2));
    }

    @Test(expected = RuntimeException.class)
    public void mixingRegisterModesFails() {
        new Registry().addLayouts(10).addLayout(5, 50);
    }
}
