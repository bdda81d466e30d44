package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * SeekBar 的进度发生了变化。
 */
public final class SeekBarChangeEvents extends BaseEvent {

    private final SeekBar view;
    private final int progress;
    private final boolean fromUser;

    private SeekBarChangeEvents(SeekBar view, int progress, boolean fromUser) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.progress = progress;
        this.fromUser = fromUser;
    }

    @NonNull
    public static SeekBarChangeEvents create(@NonNull SeekBar view, int progress, boolean fromUser) {
        return new SeekBarChangeEvents(view, progress, fromUser);
    }

    @NonNull
    @Override
    public SeekBar getView() {
        return view;
    }

    public int progress() {
        return progress;
    }

    /** 是否由用户拖动滑块（而不是代码）。 */
    public boolean fromUser() {
        return fromUser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SeekBarChangeEvents) {
            SeekBarChangeEvents that = (SeekBarChangeEvents) o;
            return view.equals(that.view) && progress == that.progress && fromUser == that.fromUser;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= progress;
        h *= 1000003;
        h ^= fromUser ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "SeekBarProgressChangeEvent{view=" + view + ", progress=" + progress + ", fromUser=" + fromUser + "}";
    }
}
