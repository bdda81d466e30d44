package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;

/**
 * 检查视图事件是否在主线程上订阅。
 */
public final class MainThreadChecks {

    private MainThreadChecks() {
    }

    /**
     * 在主线程上返回 true；在其他线程则把错误告诉观察者并返回 false。
     */
    public static boolean checkMainThread(Observer<?> observer) {
        return Preconditions.checkMainThread(observer);
    }
}
