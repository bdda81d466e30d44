/*
 * RxJava Observable that emits a ScrollEvent for each scroll change of one view, using the API 23
 * View.OnScrollChangeListener. A subscription from a thread other than the main one is refused by
 * Preconditions.checkMainThread before anything is attached. The listener object also serves as
 * the Disposable: disposing it removes it from the view, and events that arrive after disposal are
 * dropped.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

@RequiresApi(23)
public final class ViewScrollObservable extends Observable<ScrollEvent> {
    private final View view;

    public ViewScrollObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super ScrollEvent> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ScrollListenerDisposable disposable = new ScrollListenerDisposable(view, observer);
        // onSubscribe is called before the listener is attached, so the observer holds the
        // disposable before any event can arrive.
        observer.onSubscribe(disposable);
        // The view keeps a single scroll listener, so a newer subscription on the same view
        // replaces an older one.
        view.setOnScrollChangeListener(disposable);
    }

    public static final class ScrollListenerDisposable extends MainThreadDisposable
            implements View.OnScrollChangeListener {
        private final View view;
        private final Observer<? super ScrollEvent> observer;

        public ScrollListenerDisposable(View view, Observer<? super ScrollEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where the view's listener
            // can be changed.
            view.setOnScrollChangeListener(null);
        }

        @Override
        public void onScrollChange(View view, int scrollX, int scrollY,
                                   int oldScrollX, int oldScrollY) {
            // This check drops scroll callbacks that arrive after dispose but before the listener
            // has been removed.
            if (!isDisposed()) {
                observer.onNext(ScrollEvent
                        .create(view, scrollX, scrollY, oldScrollX, oldScrollY));
            }
        }

    }
}
