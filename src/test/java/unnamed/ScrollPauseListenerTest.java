package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.ListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollPauseListenerTest {

    private final List<String> calls = new ArrayList<>();
    private final ScrollController controller = new ScrollController(ImageLoader.getInstance()) {
        @Override
        public void pause() {
            calls.add("pause");
        }

        @Override
        public void resume() {
            calls.add("resume");
        }
    };

    // loading pauses on touch scroll and fling as set, resumes when idle; the wrapped listener hears every state
    @Test
    public void pausesAndResumesByScrollState() {
        List<Integer> wrapped = new ArrayList<>();
        AbsListView.OnScrollListener inner = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                wrapped.add(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                wrapped.add(100 + first);
            }
        };
        ScrollPauseListener listener = new ScrollPauseListener(controller, false, true, inner);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        listener.onScroll(list, 4, 2, 10);
        assertEquals(Arrays.asList("pause", "resume"), calls);
        assertEquals(Arrays.asList(1, 2, 0, 104), wrapped);
        calls.clear();
        new ScrollPauseListener(controller, true, false).onScrollStateChanged(list,
                AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(Arrays.asList("pause"), calls);
    }
}
