package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;

/**
 * Checks that a view's events are subscribed to on the main thread.
 */
public final class ObserverPreconditions {

    private ObserverPreconditions() {
    }

    /**
     * Returns true on the main thread; elsewhere tells the observer of the error and returns false.
     */
    public static boolean check(Observer<?> observer) {
        return Preconditions.checkMainThread(observer);
    }
}
