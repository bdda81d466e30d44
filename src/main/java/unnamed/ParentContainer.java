package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The owner of a {@link BaseLayoutView}: gives the context to inflate with and the group the view is laid out in.
 */
public interface ParentContainer {

    Context getContext();

    ViewGroup getParentGroup();
}
