/*
 * Base for list items that show or hide up to three views in a BaseViewHolder according to a state
 * code. Subclasses supply the layout and view ids, callers set the state, and applyState turns it
 * into setGone calls during binding. A separate enabled flag decides isDisplayed whenever a
 * primary view exists.
 */
package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class ItemVisibilityState {
    public static final int STATE_NORMAL = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;

    /**
     * New instances start in STATE_NORMAL with the enabled flag off.
     */
    private int state = STATE_NORMAL;

    private boolean enabledFlag = false;

    public abstract @LayoutRes
    int getLayoutId();

    public abstract @IdRes
    int getPrimaryViewId();

    public abstract @IdRes
    int getSecondaryViewId();

    public abstract @IdRes
    int getTertiaryViewId();

    private void setPrimaryGone(BaseViewHolder helper, boolean gone) {
        int id = getPrimaryViewId();
        // A primary id of 0 means there is no primary view, so it is skipped. The secondary and
        // tertiary ids are passed to setGone unchecked, so subclasses must return real ids for
        // them.
        if (id != 0) {
            helper.setGone(id, gone);
        }
    }

    private void setSecondaryGone(BaseViewHolder helper, boolean gone) {
        int id = getSecondaryViewId();
        helper.setGone(id, gone);
    }

    private void setTertiaryGone(BaseViewHolder helper, boolean gone) {
        int id = getTertiaryViewId();
        helper.setGone(id, gone);
    }

    // Hides the view belonging to the current state; unknown states leave the views untouched.
    public void applyState(BaseViewHolder helper) {
        // Each case writes all three views, so visibility left over from a recycled holder is
        // overwritten. For example, EMPTY hides the primary view and shows the other two, while
        // NORMAL shows all three.
        switch (state) {
            case STATE_EMPTY:
                setTertiaryGone(helper, false);
                setSecondaryGone(helper, false);
                setPrimaryGone(helper, true);
                break;
            case STATE_ERROR:
                setTertiaryGone(helper, false);
                setSecondaryGone(helper, true);
                setPrimaryGone(helper, false);
                break;
            case STATE_LOADING:
                setTertiaryGone(helper, true);
                setSecondaryGone(helper, false);
                setPrimaryGone(helper, false);
                break;
            case STATE_NORMAL:
                setTertiaryGone(helper, false);
                setSecondaryGone(helper, false);
                setPrimaryGone(helper, false);
                break;
        }
    }

    public int getState() {
        return state;
    }

    @Deprecated
    public boolean getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * With no primary view (id 0) the item always counts as displayed. Otherwise the enabled flag
     * decides, and it is false until setEnabledFlag(true).
     */
    public final boolean isDisplayed() {
        int primaryViewId = getPrimaryViewId();
        if (primaryViewId == 0) {
            return true;
        } else {
            return enabledFlag;
        }
    }

    public final void setEnabledFlag(boolean enabled) {
        enabledFlag = enabled;
    }

    public void setState(int state) {
        this.state = state;
    }
}
