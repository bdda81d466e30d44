/*
 * Maps view types to layout resource ids for a multi-type list, and subclasses decide each item's
 * type through getItemType. Layouts are registered either one type at a time with addLayout or by
 * position with addLayouts, and one instance cannot mix the two modes. The map is created on the
 * first registration unless one is supplied to the constructor.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiLayoutRegistry<T> {

    /**
     * This view type is reported for null items, so getItemType never receives null.
     */
    private static final int noViewType = -255;


    private SparseIntArray layoutIds;
    /**
     * Each flag is set by its own registration mode, so the other mode can detect mixing and
     * throw.
     */
    private boolean singleTypeRegistered;
    private boolean multiTypeRegistered;

    public MultiLayoutRegistry() {
    }

    public MultiLayoutRegistry(SparseIntArray layoutIds) {
        this.layoutIds = layoutIds;
    }

    private void putLayoutId(int viewType, @LayoutRes int layoutId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, layoutId);
    }

    private void checkRegisterMode(boolean check) {
        if (check) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

    public abstract int getItemType(T data);


    public final int getItemViewType(List<T> datas, int position) {
        T data = datas.get(position);
        return data != null ? getItemType(data) : noViewType;
    }

    public final int getLayoutId(int viewType) {
        // Unregistered types give -404. There must be a registration or a supplied map first,
        // because the map is created lazily.
        return layoutIds.get(viewType, -404);
    }


    /**
     * Sets its own flag before checking the other, so addLayouts after any addLayout throws
     * RuntimeException, and the reverse order throws too. Repeated calls in the same mode are
     * allowed, and a repeated view type overwrites the earlier layout.
     */
    public MultiLayoutRegistry addLayout(int viewType, @LayoutRes int layoutId) {
        singleTypeRegistered = true;
        checkRegisterMode(multiTypeRegistered);
        putLayoutId(viewType, layoutId);
        return this;
    }

    /**
     * Each layout's argument position becomes its view type: addLayouts(a, b) maps type 0 to a and
     * type 1 to b, so getItemType must return those indexes.
     */
    public MultiLayoutRegistry addLayouts(@LayoutRes int... layoutIds) {
        multiTypeRegistered = true;
        checkRegisterMode(singleTypeRegistered);
        for (int i = 0; i < layoutIds.length; i++) {
            putLayoutId(i, layoutIds[i]);
        }
        return this;
    }
}
