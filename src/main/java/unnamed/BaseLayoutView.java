/*
 * Base for view holders that inflate their layout from the owning container's context at
 * construction and let subclasses look up child views in that inflated root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class BaseLayoutView implements ViewHolder {

    public View rootView;
    public ParentContainer owner;

    public BaseLayoutView(ParentContainer owner) {
        this.owner = owner;
        // Inflated without attaching, so the parent group only supplies layout params. Subclass
        // field initializers have not run yet when getLayoutId and initView are called here.
        rootView = LayoutInflater.from(this.owner.getContext()).inflate(getLayoutId(), owner.getParentGroup(), false);
        initView();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public <T extends View> T findViewById(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void destroy() {
        owner = null;
    }

    @Override
    public View getContainer() {
        return rootView;
    }
}
