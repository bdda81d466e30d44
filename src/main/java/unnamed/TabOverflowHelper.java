package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.module.home.index.model.NewTabDataBean;

/**
 * Keeps the icons laid over the home tabs in step with the tab selected.
 */
public class TabOverflowHelper {

    public static final TabOverflowHelper INSTANCE = new TabOverflowHelper();

    private TabOverflowHelper() {
    }

    /** Marks the overlay icon at the position selected (its selected icon) and the others not. */
    public void syncSelection(TabLayout tabLayout, LinearLayout overflowView, int position) {
        if (overflowView == null) {
            return;
        }
        for (int i = 0; i < overflowView.getChildCount(); i++) {
            View child = overflowView.getChildAt(i);
            boolean selected = i == position;
            child.setSelected(selected);
            if (child instanceof LottieAnimationView && child.getTag() instanceof NewTabDataBean) {
                NewTabDataBean tab = (NewTabDataBean) child.getTag();
                LottieIconLoader.load(child.getContext(), (LottieAnimationView) child,
                        selected ? tab.getIconSelected() : tab.getIconUnSelect());
            }
        }
    }
}
