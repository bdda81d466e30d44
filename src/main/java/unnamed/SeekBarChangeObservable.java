/*
 * Turns a SeekBar's change callbacks into an Observable of BaseEvent values. Each subscription
 * installs its own SeekBarChangeDisposable as the view's listener, which forwards progress,
 * start-tracking and stop-tracking events until disposed, and disposal removes the listener again.
 * initialValue supplies a progress event for the current position.
 */
package unnamed;

import android.widget.SeekBar;

import com.jakewharton.rxbinding2.internal.Preconditions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SeekBarChangeObservable extends BaseObservable<BaseEvent> {
    private final SeekBar view;
    public SeekBarChangeObservable(SeekBar view) {
        this.view = view;
    }

    @Override public void subscribeActual(Observer<? super BaseEvent> observer) {
        // A subscription off the main thread is rejected by the precondition check, and no
        // listener is installed.
        if (!Preconditions.checkMainThread(observer)) return;
        SeekBarChangeDisposable disposable = new SeekBarChangeDisposable(view, observer);
        // Replaces any listener already on the view, so a second subscription takes over the
        // events of the first.
        view.setOnSeekBarChangeListener(disposable);
        observer.onSubscribe(disposable);
    }

    @Override
    public BaseEvent initialValue() {
        // Reports the current progress with fromUser false, because the value comes from a read
        // rather than a touch.
        return SeekBarChangeEvents.create(view, view.getProgress(), false);
    }

    public static final class SeekBarChangeDisposable extends MainThreadDisposable implements SeekBar
        .OnSeekBarChangeListener {
        private final SeekBar seekbar;
        private final Observer<? super BaseEvent> observer;

        public SeekBarChangeDisposable(SeekBar seekbar, Observer<? super BaseEvent> observer) {
            this.seekbar = seekbar;
            this.observer = observer;
        }

        @Override public void onDispose() {
            // Clears the view's listener outright, whichever listener is installed at that moment.
            seekbar.setOnSeekBarChangeListener(null);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Stops events after dispose, since removing the listener can run later than the
            // dispose call.
            if (!isDisposed()) {
                observer.onNext(SeekBarChangeEvents.create(seekBar, i, b));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (!isDisposed()) {
                observer.onNext(SeekBarChangeEvent.create(seekBar));
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!isDisposed()) {
                observer.onNext(SeekBarStopEvents.create(seekBar));
            }
            // Tracking runs even after disposal, because it sits outside the isDisposed check.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    }
}
