package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * An event of a {@link SeekBar}.
 */
public abstract class BaseEvent {

    /** The seek bar the event happened on. */
    @NonNull
    public abstract SeekBar getView();
}
