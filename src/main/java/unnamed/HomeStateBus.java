package unnamed;

import com.lorvaria.cleaner.utils.HomeCleanViewState;

/**
 * Tells observers the home page's clean view state: CLEAN while the last junk clean is more than
 * ten minutes old, NORMAL after a fresh clean.
 */
public class HomeStateBus {

    private static final long CLEAN_FRESH_MILLIS = 10 * 60 * 1000L;

    public interface StateObserver {
        void onState(HomeCleanViewState state);
    }

    public static void observeState(final StateObserver observer) {
        long cleanTime = ExpiryStore.getInstance().getCleanTime();
        final HomeCleanViewState state = cleanTime != 0L && System.currentTimeMillis() - cleanTime <= CLEAN_FRESH_MILLIS
                ? HomeCleanViewState.NORMAL : HomeCleanViewState.CLEAN;
        MainThreadExecutor.runInUiThread(new Runnable() {
            @Override
            public void run() {
                observer.onState(state);
            }
        });
    }
}
