package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * The user let go of a seek bar's thumb.
 */
public abstract class SeekBarStopEvents extends BaseEvent {

    @NonNull
    public static SeekBarStopEvents create(@NonNull SeekBar view) {
        return new SeekBarStopChangeEvent(view);
    }
}
