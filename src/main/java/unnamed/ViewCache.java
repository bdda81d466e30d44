package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ViewCache {

    private Map<String, WeakReference<? extends View>> viewRefs = new HashMap();

    public <T extends View> void putView(String key, T view) {
        if (viewRefs == null) return;

        WeakReference<? extends View> existRef = viewRefs.get(key);
        if (existRef == null || existRef.get() == null || existRef.get() != view) {
            WeakReference<T> newRef = new WeakReference<>(view);
            viewRefs.put(key, newRef);
        }
    }

    public void clearAll() {
        if (viewRefs == null || viewRefs.isEmpty()) return;

        Set<Map.Entry<String, WeakReference<? extends View>>> entrySet = viewRefs.entrySet();
        for (Map.Entry<String, WeakReference<? extends View>> entry : entrySet) {
            WeakReference<? extends View> ref = entry.getValue();
            if (ref != null) {
                ref.clear();
            }
        }
        viewRefs.clear();
        viewRefs = null;
    }

    public View getView(String key) {
        if (viewRefs == null) return null;

        WeakReference<? extends View> ref = viewRefs.get(key);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }
}
