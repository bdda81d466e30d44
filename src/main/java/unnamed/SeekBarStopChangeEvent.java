/*
 * Event value that carries a SeekBar and is compared by that view.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public final class SeekBarStopChangeEvent extends SeekBarStopEvents {
  private final SeekBar view;

  public SeekBarStopChangeEvent(SeekBar view) {
    // Null is rejected here, so equals, hashCode and toString can use the view without checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @NonNull
  @Override public SeekBar getView() {
    return view;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SeekBarStopEvents with an equal view counts as equal, not only this subclass.
    if (o instanceof SeekBarStopEvents) {
      BaseEvent that = (SeekBarStopEvents) o;
      return view.equals(that.getView());
    }
    return false;
  }

  @Override public int hashCode() {
    // The hash is (1 * 1000003) XOR the view's hash.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    return h;
  }

  @Override public String toString() {
    return "SeekBarStopChangeEvent{"
        + "view=" + view
        + "}";
  }
}
