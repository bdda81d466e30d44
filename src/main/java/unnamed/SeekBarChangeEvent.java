package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * 用户开始拖动 SeekBar 的滑块。
 */
public final class SeekBarChangeEvent extends BaseEvent {

    private final SeekBar view;

    private SeekBarChangeEvent(SeekBar view) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
    }

    @NonNull
    public static SeekBarChangeEvent create(@NonNull SeekBar view) {
        return new SeekBarChangeEvent(view);
    }

    @NonNull
    @Override
    public SeekBar getView() {
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof SeekBarChangeEvent && view.equals(((SeekBarChangeEvent) o).view);
    }

    @Override
    public int hashCode() {
        return 1000003 ^ view.hashCode();
    }

    @Override
    public String toString() {
        return "SeekBarStartChangeEvent{view=" + view + "}";
    }
}
