/*
 * Turns a view's global layout callbacks into an RxJava stream that emits a placeholder item on
 * each layout pass. Subscribing must happen on the main thread. Each subscriber gets its own
 * Listener, which registers with the view tree observer and unregisters on dispose.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class GlobalLayoutObservable extends Observable<Object> {
    private final View view;

    public GlobalLayoutObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // checkMainThread signals the error to the observer itself when called off the main
        // thread, so returning here is enough.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        Listener listener = new Listener(view, observer);
        // onSubscribe comes before registration, so the subscriber holds the disposable before any
        // layout event can arrive.
        observer.onSubscribe(listener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements
            ViewTreeObserver.OnGlobalLayoutListener {
        private final View view;
        private final Observer<? super Object> observer;

        public Listener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            // Skips layout passes that arrive after dispose but before the listener is removed.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
