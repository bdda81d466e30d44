/*
 * Turns clicks on one menu item into an RxJava stream that emits a placeholder item for each click
 * the handled predicate accepts. Subscribing must happen on the main thread. Each subscriber gets
 * a Listener that becomes the item's click listener and clears it on dispose.
 */
package unnamed;

import android.view.MenuItem;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class MenuItemClickObservable extends Observable<Object> {
    private final MenuItem menuItem;
    private final Predicate<? super MenuItem> handled;

    public MenuItemClickObservable(MenuItem menuItem, Predicate<? super MenuItem> handled) {
        this.menuItem = menuItem;
        this.handled = handled;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        if (!Preconditions.checkMainThread(observer)) return;
        Listener listener = new Listener(menuItem, handled, observer);
        observer.onSubscribe(listener);
        // setOnMenuItemClickListener replaces any earlier listener, so only the latest subscriber
        // receives clicks.
        menuItem.setOnMenuItemClickListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements MenuItem.OnMenuItemClickListener {
        private final MenuItem menuItem;
        private final Predicate<? super MenuItem> handled;
        private final Observer<? super Object> observer;

        public Listener(MenuItem menuItem, Predicate<? super MenuItem> handled, Observer<? super Object> observer) {
            this.menuItem = menuItem;
            this.handled = handled;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            menuItem.setOnMenuItemClickListener(null);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (!isDisposed()) {
                try {
                    // The predicate tests the stored item, not the item argument. True emits and
                    // consumes the click; false lets the click pass on to other handling.
                    if (handled.test(menuItem)) {
                        observer.onNext(Notification.INSTANCE);
                        return true;
                    }
                } catch (Exception e) {
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}
