package com.lorvaria.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs for a {@link ViewPager}: a tab click shows its page, and an indicator under the tabs follows the
 * pager as it scrolls. The tabs are views the caller gives ({@link #setCustomTabViews}), one for each page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours of the indicator: {@link #getIndicatorColor} for the bar under the selected tab,
     * {@link #getIndicatorColorDown} for the border line along the bottom of the tabs.
     */
    public interface TabColorizer {

        int getIndicatorColor(int position);

        int getIndicatorColorDown(int position);
    }

    private final SlidingTabStrip tabStrip;
    private final List<View> customTabViews = new ArrayList<>();
    private boolean divideEqually;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final InternalPageChangeListener internalListener = new InternalPageChangeListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The views to use as tabs, in page order.
     */
    public void setCustomTabViews(List<View> views) {
        customTabViews.clear();
        if (views != null) {
            customTabViews.addAll(views);
        }
        populateTabStrip();
    }

    /**
     * Whether the tabs share the width equally.
     */
    public void setDivideEquale(boolean divideEqually) {
        this.divideEqually = divideEqually;
        populateTabStrip();
    }

    public void setSelectedIndicatorHeight(int heightPx) {
        tabStrip.selectedIndicatorHeight = heightPx;
        tabStrip.invalidate();
    }

    public void setBottomBorderHeight(int heightPx) {
        tabStrip.bottomBorderHeight = heightPx;
        tabStrip.invalidate();
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * Told of the pager's page changes, after the tabs have followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * The pager the tabs show; {@code null} lets go of the current one.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(internalListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(internalListener);
        }
        populateTabStrip();
    }

    /**
     * The row that holds the tab views.
     */
    public LinearLayout getSlidingTabStrip() {
        return tabStrip;
    }

    private void populateTabStrip() {
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? customTabViews.size() : Math.min(adapter.getCount(), customTabViews.size());
        for (int i = 0; i < count; i++) {
            final View tabView = customTabViews.get(i);
            if (tabView.getParent() instanceof LinearLayout) {
                ((LinearLayout) tabView.getParent()).removeView(tabView);
            }
            LinearLayout.LayoutParams lp = tabView.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) tabView.getLayoutParams()
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (divideEqually) {
                lp.width = 0;
                lp.weight = 1;
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView, lp);
        }
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }

    private final class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (position >= 0 && position < tabStripChildCount) {
                tabStrip.onPageScrolled(position, positionOffset);
                View selectedTitle = tabStrip.getChildAt(position);
                int extraOffset = selectedTitle == null ? 0 : (int) (positionOffset * selectedTitle.getWidth());
                scrollToTab(position, extraOffset);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The row of tabs; draws the bottom border and the indicator under the selected tab.
     */
    private static final class SlidingTabStrip extends LinearLayout {

        private static final int DEFAULT_INDICATOR_COLOR = 0xFF09B6FE;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private TabColorizer colorizer;
        private int selectedIndicatorHeight;
        private int bottomBorderHeight;
        private int selectedPosition;
        private float selectionOffset;

        SlidingTabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            float density = getResources().getDisplayMetrics().density;
            selectedIndicatorHeight = (int) (3 * density);
            bottomBorderHeight = (int) density;
        }

        void onPageScrolled(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            if (bottomBorderHeight > 0) {
                paint.setColor(colorizer == null ? Color.LTGRAY : colorizer.getIndicatorColorDown(selectedPosition));
                canvas.drawRect(0, height - bottomBorderHeight, getWidth(), height, paint);
            }
            int childCount = getChildCount();
            if (childCount == 0 || selectedIndicatorHeight <= 0 || selectedPosition >= childCount) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = colorizer == null ? DEFAULT_INDICATOR_COLOR : colorizer.getIndicatorColor(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1f - selectionOffset) * right);
            }
            paint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorHeight, right, height, paint);
        }
    }
}
