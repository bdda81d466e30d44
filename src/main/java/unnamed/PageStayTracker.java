package unnamed;

import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * How long the user stays on each home tab, while the home screen is in front: reported as an
 * event when the tab is left or the screen stops. Touches count the tab as used.
 */
public class PageStayTracker {

    private static final String EVENT_TAB_STAY = StringDecoder.decode("");

    private static final PageStayTracker INSTANCE = new PageStayTracker();

    private final Map<String, Long> enterTimes = new HashMap<>();
    private final Map<String, Integer> touches = new HashMap<>();
    private String currentTab;

    private PageStayTracker() {
    }

    public static PageStayTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onTabSelected(String tab) {
        currentTab = tab;
        enterTimes.put(tab, System.currentTimeMillis());
        touches.put(tab, 0);
    }

    public synchronized void onTabUnselected(String tab) {
        report(tab);
        if (tab != null && tab.equals(currentTab)) {
            currentTab = null;
        }
    }

    public synchronized void onTouchEvent(MotionEvent event) {
        if (currentTab != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            Integer count = touches.get(currentTab);
            touches.put(currentTab, count == null ? 1 : count + 1);
        }
    }

    public synchronized void onStart() {
        if (currentTab != null) {
            enterTimes.put(currentTab, System.currentTimeMillis());
            touches.put(currentTab, 0);
        }
    }

    public synchronized void onStop() {
        if (currentTab != null) {
            report(currentTab);
        }
    }

    private void report(String tab) {
        Long enter = enterTimes.remove(tab);
        if (enter == null) {
            return;
        }
        Integer count = touches.remove(tab);
        long seconds = (System.currentTimeMillis() - enter) / 1000;
        EventTracker.track(EVENT_TAB_STAY, tab, String.valueOf(count == null ? 0 : count), seconds);
    }
}
