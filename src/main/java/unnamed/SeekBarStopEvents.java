package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * 用户松开了 SeekBar 的滑块。
 */
public abstract class SeekBarStopEvents extends BaseEvent {

    @NonNull
    public static SeekBarStopEvents create(@NonNull SeekBar view) {
        return new SeekBarStopChangeEvent(view);
    }
}
