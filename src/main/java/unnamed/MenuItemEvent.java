/*
 * AutoValue event that wraps a MenuItem; create returns the generated AutoValue_MenuItemEvent
 * subclass.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuItemEvent extends MenuItemProvider {

    @CheckResult
    public static @NonNull
    MenuItemEvent create(@NonNull MenuItem menuItem) {
        return new AutoValue_MenuItemEvent(menuItem);
    }
}
