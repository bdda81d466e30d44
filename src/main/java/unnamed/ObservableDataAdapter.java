/*
 * An abstract adapter whose subclasses supply a page count, an indicator view and an item for each
 * position. Observers registered through a shared DataSetObservable are told about changes or
 * invalidation when the notify methods are called. getItemWidth gives every position a weight of 1
 * unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class ObservableDataAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public final void notifyDataChanged() {
        observable.notifyChanged();
    }

    public final void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }

    public final void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public abstract int getCount();

    public abstract IndicatorView createView(Context context);

    public abstract AdEventCallback createItem(Context context, int i);

    /**
     * 获取页面的权重值
     */
    public float getItemWidth(Context context, int position) {
        return 1f;
    }
}
