package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * {@link BaseLayoutView} 的宿主：提供用于 inflate 的 context 以及布局该 View 的 ViewGroup。
 */
public interface ParentContainer {

    Context getContext();

    ViewGroup getParentGroup();
}
