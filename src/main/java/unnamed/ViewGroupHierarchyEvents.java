/*
 * Static factory that wraps a ViewGroup in a ViewHierarchyChangeObservable and exposes it as an
 * RxJava Observable of ViewChangeEvent.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Static factory methods for creating {@link io.reactivex.Observable}s for {@link ViewGroup}.
 */
public final class ViewGroupHierarchyEvents {
  /**
   * Throws so that even reflective instantiation fails, since the class only holds a static
   * method.
   */
  private ViewGroupHierarchyEvents() {
    throw new AssertionError("No instances.");
  }
  @CheckResult
  @NonNull
  public static Observable<ViewChangeEvent> changes(@NonNull ViewGroup viewGroup) {
    // A null viewGroup fails here, with the given message, instead of later when the observable is
    // subscribed.
    Preconditions.checkNotNull(viewGroup, "viewGroup == null");
    return new ViewHierarchyChangeObservable(viewGroup);
  }
}
