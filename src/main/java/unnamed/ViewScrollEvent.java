/*
 * Immutable value holding a view and its new and old scroll offsets, answering the ScrollEvent
 * accessors. Equality covers all five values and accepts any ScrollEvent, so it compares by
 * content across ScrollEvent implementations; hashCode folds the same five values.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 控件滚动事件
 *
 */

 public final class ViewScrollEvent extends ScrollEvent {
  private final View view;
  private final int scrollX;
  private final int scrollY;
  private final int oldScrollX;
  private final int oldScrollY;

  public ViewScrollEvent(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // A null view is rejected at construction, so equals, hashCode and toString can call into view
    // without checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.scrollX = scrollX;
    this.scrollY = scrollY;
    this.oldScrollX = oldScrollX;
    this.oldScrollY = oldScrollY;
  }

  @Override public int oldScrollX() {
    return oldScrollX;
  }

  @Override public int oldScrollY() {
    return oldScrollY;
  }

  @Override public int scrollX() {
    return scrollX;
  }

  @Override public int scrollY() {
    return scrollY;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Another ScrollEvent implementation with equal values also compares equal, since only its
    // accessors are read.
    if (o instanceof ScrollEvent) {
      ScrollEvent that = (ScrollEvent) o;
      return (this.view.equals(that.view()))
          && (this.scrollX == that.scrollX())
          && (this.scrollY == that.scrollY())
          && (this.oldScrollX == that.oldScrollX())
          && (this.oldScrollY == that.oldScrollY());
    }
    return false;
  }

  @NonNull @Override public View view() {
    return view;
  }

  @Override public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, wrapping at 32 bits. E.g.
    // with view hash 0 and all offsets 0, the result is 1000003 to the fifth power truncated to an
    // int.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= scrollX;
    h *= 1000003;
    h ^= scrollY;
    h *= 1000003;
    h ^= oldScrollX;
    h *= 1000003;
    h ^= oldScrollY;
    return h;
  }

  @Override public String toString() {
    // The label reads ViewScrollChangeEvent, not the class name.
    return "ViewScrollChangeEvent{"
        + "view=" + view
        + ", scrollX=" + scrollX
        + ", scrollY=" + scrollY
        + ", oldScrollX=" + oldScrollX
        + ", oldScrollY=" + oldScrollY
        + "}";
  }
}
