/*
 * Turns a ViewGroup's child additions and removals into an RxJava stream. Each subscription
 * installs a HierarchyChangeDisposable as the group's OnHierarchyChangeListener, which emits one
 * event per change until disposed. Disposing clears the listener. A ViewGroup holds a single
 * hierarchy listener, so a new subscription replaces any listener set before it, including an
 * earlier subscriber's.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewHierarchyChangeObservable extends Observable<ViewChangeEvent> {

    private final ViewGroup parent;

    public ViewHierarchyChangeObservable(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public void subscribeActual(Observer<? super ViewChangeEvent> observer) {
        // Off the main thread, checkMainThread reports the error to the observer itself, and this
        // returns without touching the view.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        // onSubscribe runs before the listener is installed, so the observer holds the disposable
        // before any event can arrive.
        HierarchyChangeDisposable listener = new HierarchyChangeDisposable(parent, observer);
        //设置subscription
        observer.onSubscribe(listener);

        parent.setOnHierarchyChangeListener(listener);
    }

    /**
     * ViewGroup层次结构观察的取消类
     */
    public static final class HierarchyChangeDisposable extends MainThreadDisposable implements ViewGroup.OnHierarchyChangeListener {
        //需要观察的ViewGroup
        private final ViewGroup viewGroup;
        /**
         * Receives every event while the subscription is live.
         */
        private final Observer<? super ViewChangeEvent> observer;

        public HierarchyChangeDisposable(ViewGroup viewGroup, Observer<? super ViewChangeEvent> observer) {
            this.viewGroup = viewGroup;
            this.observer = observer;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (!isDisposed()) {
                observer.onNext(ViewHierarchyEvent.create(viewGroup, child));
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Removals emit an AttachedViewEvent, likewise built from the observed group and the
            // child.
            if (!isDisposed()) {
                observer.onNext(AttachedViewEvent.create(viewGroup, child));
            }
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread. Clearing the listener stops
            // further callbacks and drops the reference to the observer.
            viewGroup.setOnHierarchyChangeListener(null);
        }
    }
}
