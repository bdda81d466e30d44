package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Records a View as a scan node (BaseLayout)
 */
public final class ViewInfoHelper {

    private ViewInfoHelper() {
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /**
     * @param simple when true, the path from the root to the View is not recorded
     * @return the node; null when the View has no size
     */
    public static BaseLayout createLayout(View view, boolean simple) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        ArrayList<String> path = new ArrayList<>();
        if (!simple) {
            View v = view;
            while (v != null) {
                path.add(0, v.getClass().getSimpleName());
                ViewParent parent = v.getParent();
                v = parent instanceof View ? (View) parent : null;
            }
        }
        ArrayList<String> classNames = new ArrayList<>();
        classNames.add(view.getClass().getName());
        ArrayList<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        }
        BaseLayout layout = new BaseLayout(idName(view), view.getClass().getName(), width, height,
                width / 2, height / 2, path, classNames, texts);
        if (view instanceof WebView) {
            String url = ((WebView) view).getUrl();
            layout.url = url == null ? "" : url;
        }
        return layout;
    }
}
