package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监视一个 View，在该 View 显示、隐藏、重新布局或从窗口移除时通知其
 * {@link Listener}。
 */
public class ViewPropertyListener implements View.OnLayoutChangeListener, View.OnAttachStateChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final Listener listener;
    private boolean shown;

    public ViewPropertyListener(View view, Listener listener) {
        this.view = view;
        this.listener = listener;
        view.addOnLayoutChangeListener(this);
        view.addOnAttachStateChangeListener(this);
        if (view.isAttachedToWindow()) {
            onViewAttachedToWindow(view);
        }
    }

    public View getView() {
        return view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            listener.onChanged(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        boolean nowShown = view.isShown();
        if (nowShown != shown) {
            shown = nowShown;
            if (nowShown) {
                listener.onShow(this);
            } else {
                listener.onHide(this);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
        onGlobalLayout();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        shown = false;
        listener.onRemoved(this);
    }

    /**
     * 接收被监视 View 的变化。
     */
    public interface Listener {

        void onShow(ViewPropertyListener viewPropertyListener);

        void onHide(ViewPropertyListener viewPropertyListener);

        void onChanged(ViewPropertyListener viewPropertyListener);

        void onRemoved(ViewPropertyListener viewPropertyListener);
    }
}
