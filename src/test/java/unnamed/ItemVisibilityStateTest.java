package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemVisibilityStateTest {

    private static ItemVisibilityState state(final int primaryId) {
        return new ItemVisibilityState() {
            @Override
            public int getLayoutId() {
                return 1;
            }

            @Override
            public int getPrimaryViewId() {
                return primaryId;
            }

            @Override
            public int getSecondaryViewId() {
                return 3;
            }

            @Override
            public int getTertiaryViewId() {
                return 4;
            }
        };
    }

    // with no primary view it always counts as shown; otherwise only when the flag is set
    @Test
    public void isDisplayedRule() {
        assertTrue(state(0).isDisplayed());
        ItemVisibilityState s = state(2);
        assertFalse(s.isDisplayed());
        s.setEnabledFlag(true);
        assertTrue(s.isDisplayed());
    }
}
