/*
 * Immutable event that wraps a non-null MenuItem; equality, hash and text form are all derived
 * from that item alone.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

public final class MenuItemCollapseEvent extends MenuItemEvent {

    private final MenuItem menuItem;

    public MenuItemCollapseEvent(MenuItem menuItem) {
        // Rejecting null lets equals and hashCode dereference menuItem without checks.
        if (menuItem == null) {
            throw new NullPointerException("Null menuItem");
        }
        this.menuItem = menuItem;
    }

    @NonNull
    @Override
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof MenuItemEvent) {
            // Accepts any MenuItemEvent, so this event equals an event of another MenuItemEvent
            // subclass that wraps an equal item.
            MenuItemEvent that = (MenuItemEvent) o;
            return this.menuItem.equals(that.getMenuItem());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Starting from 1, multiplying by 1000003 and XOR-ing gives 1000003 ^ menuItem.hashCode().
        h *= 1000003;
        h ^= menuItem.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "MenuItemActionViewCollapseEvent{"
                + "menuItem=" + menuItem
                + "}";
    }

}
