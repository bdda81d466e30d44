package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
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

    // each state shows its own view (loading, error, end) and takes out the others; normal shows none
    @Test
    public void applyStateShowsTheStatesView() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int id = 2; id <= 4; id++) {
            View child = new View(root.getContext());
            child.setId(id);
            root.addView(child);
        }
        BaseViewHolder holder = new BaseViewHolder(root);
        ItemVisibilityState s = state(2);
        int[][] shown = {{ItemVisibilityState.STATE_LOADING, 4}, {ItemVisibilityState.STATE_ERROR, 3},
                {ItemVisibilityState.STATE_EMPTY, 2}, {ItemVisibilityState.STATE_NORMAL, 0}};
        for (int[] row : shown) {
            s.setState(row[0]);
            s.applyState(holder);
            for (int id = 2; id <= 4; id++) {
                assertEquals("state " + row[0] + " view " + id, id == row[1] ? View.VISIBLE : View.GONE,
                        root.findViewById(id).getVisibility());
            }
        }
    }
}
