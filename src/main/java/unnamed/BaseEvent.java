package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * {@link SeekBar} 的一个事件。
 */
public abstract class BaseEvent {

    /** 事件所发生的拖动条 */
    @NonNull
    public abstract SeekBar getView();
}
