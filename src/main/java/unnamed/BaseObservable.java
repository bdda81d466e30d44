package unnamed;

import io.reactivex.Observable;

/**
 * An {@link Observable} of a widget's events that also knows the widget's state at the time of asking.
 */
public abstract class BaseObservable<T> extends Observable<T> {

    /**
     * The event that tells the widget's current state.
     */
    public abstract T initialValue();
}
