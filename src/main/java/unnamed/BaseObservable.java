package unnamed;

import io.reactivex.Observable;

/**
 * 控件事件的 {@link Observable}，同时能给出询问时控件的状态。
 */
public abstract class BaseObservable<T> extends Observable<T> {

    /**
     * 表示控件当前状态的事件。
     */
    public abstract T initialValue();
}
