package unnamed;

import android.widget.AbsListView;

/**
 * {@link AbsListView.OnScrollListener} that pauses the controller while a list view or grid view
 * is scrolling and resumes it when the view is idle
 */
public class ScrollPauseListener implements AbsListView.OnScrollListener {

    private ScrollController scrollController;

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final AbsListView.OnScrollListener wrappedListener;

    /**
     * Constructor
     *
     * @param pauseOnScroll Whether to pause tasks while list view is scrolling by touch
     * @param pauseOnFling  Whether to pause tasks while list view is flinging
     */
    public ScrollPauseListener(ScrollController scrollController, boolean pauseOnScroll, boolean pauseOnFling) {
        this(scrollController, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * Constructor
     *
     * @param pauseOnScroll Whether to pause tasks while list view is scrolling by touch
     * @param pauseOnFling  Whether to pause tasks while list view is flinging
     * @param listener A wrapped listener; this provides a convenient way to set both a listener and
     *                 a ScrollPauseListener to one listview at the same time.
     */
    public ScrollPauseListener(ScrollController scrollController, boolean pauseOnScroll, boolean pauseOnFling,
                               AbsListView.OnScrollListener listener) {
        this.scrollController = scrollController;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.wrappedListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    scrollController.pause();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                scrollController.resume();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    scrollController.pause();
                }
                break;
        }

        if (wrappedListener != null) {
            wrappedListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (wrappedListener != null) {
            wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
