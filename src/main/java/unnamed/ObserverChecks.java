package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;

/**
 * 检查 View 的事件是否在主线程上订阅。
 */
public final class ObserverChecks {

    private ObserverChecks() {
    }

    /**
     * 在主线程上返回 true；在其他线程上把错误告知观察者并返回 false。
     */
    public static boolean checkObserver(Observer<?> observer) {
        return Preconditions.checkMainThread(observer);
    }
}
