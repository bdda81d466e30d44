/*
 * Turns key presses on a View into an RxJava Observable of KeyEvent that emits only the events the
 * predicate accepts. Each subscription installs a ViewKeyListener as the view's OnKeyListener,
 * which replaces any listener set before, and disposing the subscription sets the view's listener
 * back to null.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class KeyEventObservable extends Observable<KeyEvent> {
    private final View view;
    private final Predicate<? super KeyEvent> predicate;

    public KeyEventObservable(View view, Predicate<? super KeyEvent> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super KeyEvent> observer) {
        // Off the main thread, checkMainThread reports an error to the observer and returns false,
        // so no listener is installed.
        if (!Preconditions.checkMainThread(observer))
            return;

        ViewKeyListener listener = new ViewKeyListener(view, predicate, observer);
        // onSubscribe runs before the listener is attached, so the observer holds the disposable
        // before any key event can arrive.
        observer.onSubscribe(listener);
        view.setOnKeyListener(listener);
    }

    public static final class ViewKeyListener extends MainThreadDisposable implements View.OnKeyListener {
        private final View view;
        private final Predicate<? super KeyEvent> predicate;
        private final Observer<? super KeyEvent> observer;

        public ViewKeyListener(View view, Predicate<? super KeyEvent> predicate, Observer<? super KeyEvent> observer) {
            this.view = view;
            this.predicate = predicate;
            this.observer = observer;
        }

        @Override public void onDispose() {
            view.setOnKeyListener(null);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returns true, consuming the key, only when the event was emitted; rejected events
            // and events after disposal return false so the view handles them as usual. A
            // predicate that throws ends the stream with onError and detaches the listener.
            if (!isDisposed()) {
                try {
                    if (predicate.test(event)) {
                        observer.onNext(event);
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
