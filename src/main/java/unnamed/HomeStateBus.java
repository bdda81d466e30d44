package unnamed;

import com.lorvaria.cleaner.utils.HomeCleanViewState;

/**
 * 把首页的清理视图状态通知观察者：上次垃圾清理超过十分钟时为 CLEAN，
 * 刚清理过时为 NORMAL。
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
