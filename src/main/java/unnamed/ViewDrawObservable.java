/*
 * Emits a marker with no data each time the view's tree is about to draw, by registering an
 * OnDrawListener for each subscriber. Subscribing has to happen on the main thread. The listener
 * object is also the subscriber's Disposable and removes itself from the ViewTreeObserver when
 * disposed.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * 说明：View.onDraw事件
 *
 */

@RequiresApi(16)
public final class ViewDrawObservable extends Observable<Object> {
    private final View view;

    public ViewDrawObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread it returns without registering a listener.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        DrawListenerDisposable drawListenerDisposable = new DrawListenerDisposable(view, observer);
        // The observer gets the Disposable before the listener is added, so disposing during
        // onSubscribe leaves a registered listener that the isDisposed check in onDraw keeps
        // silent.
        observer.onSubscribe(drawListenerDisposable);
        view.getViewTreeObserver().addOnDrawListener(drawListenerDisposable);
    }

    public static final class DrawListenerDisposable extends MainThreadDisposable implements ViewTreeObserver.OnDrawListener {
        private final View view;
        private final Observer<? super Object> observer;

        public DrawListenerDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.getViewTreeObserver().removeOnDrawListener(this);
        }

        @Override
        public void onDraw() {
            // Drops draws that arrive after disposal while the listener is still registered.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
