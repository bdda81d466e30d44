/*
 * An immutable event that wraps a non-null View, with equality based on that view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewAttachDetachedEvent extends ViewEvent {

  private final View view;

  public ViewAttachDetachedEvent(View view) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @Override
  @NonNull
  public View view() {
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any ViewEvent, not only this class, and compares nothing but the views.
    if (o instanceof ViewEvent) {
      ViewEvent that = (ViewEvent) o;
      return this.view.equals(that.view());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1 times 1000003, XORed with the view's hash, so equal views always give equal
    // hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ViewAttachDetachedEvent{"
        + "view=" + view
        + "}";
  }
}
