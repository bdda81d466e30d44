/*
 * AutoValue event wrapping a MenuItem; create returns the generated subclass, which supplies
 * equals, hashCode and toString.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuItemExpandEvent extends MenuItemProvider {
  @CheckResult
  @NonNull
  public static MenuItemExpandEvent create(@NonNull MenuItem menuItem) {
    return new AutoValue_MenuItemExpandEvent(menuItem);
  }
}
