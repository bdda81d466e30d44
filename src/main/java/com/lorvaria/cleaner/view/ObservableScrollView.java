package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 每次滚动都通知监听器的 ScrollView，滚动到顶部或底部时也会通知。
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollToBottom();

        void onScrollToTop();

        void onScrollChanged(ObservableScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener == null) {
            return;
        }
        scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        if (y == 0 && oldY != 0) {
            scrollViewListener.onScrollToTop();
        } else if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (y + getHeight() >= child.getHeight() && y != oldY) {
                scrollViewListener.onScrollToBottom();
            }
        }
    }
}
