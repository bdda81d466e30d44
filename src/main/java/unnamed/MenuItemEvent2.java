package unnamed;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuItemEvent2 extends MenuItemProvider {
  @CheckResult
  @NonNull
  public static MenuItemEvent2 create(@NonNull MenuItem menuItem) {
    return new AutoValue_MenuItemEvent2(menuItem);
  }
}
