package com.lorvaria.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.lorvaria.cleaner.R;

/**
 * An expandable list whose current group's header stays pinned at the top while its children
 * scroll under it; the next group's row pushes it up. The header view is inflated from the
 * {@code headerLayout} attribute and filled by the page through {@link HeaderUpdateListener}.
 */
public class HeaderExpandableListView extends FrameLayout implements AbsListView.OnScrollListener {

    public interface HeaderUpdateListener {

        /**
         * Fills the pinned header with the group at groupIndex.
         */
        void bindHeader(View headerView, int groupIndex);

        /**
         * The pinned header started or stopped covering a group that scrolled under it.
         */
        void onHeaderStateChanged(View headerView, int headerPosition, boolean visible);
    }

    private final ExpandableListView expandableListView;
    private View headerView;
    private HeaderUpdateListener headerUpdateListener;
    private int headerGroup = -1;
    private boolean headerCovering;

    public HeaderExpandableListView(Context context) {
        this(context, null);
    }

    public HeaderExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandableListView = new ExpandableListView(context);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnScrollListener(this);
        addView(expandableListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderExpandableListView);
        int headerLayout = a.getResourceId(R.styleable.HeaderExpandableListView_headerLayout, 0);
        a.recycle();
        if (headerLayout != 0) {
            headerView = LayoutInflater.from(context).inflate(headerLayout, this, false);
            headerView.setVisibility(GONE);
            headerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleHeaderGroup();
                }
            });
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public ExpandableListView getExpandableListView() {
        return expandableListView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderUpdateListener(HeaderUpdateListener listener) {
        this.headerUpdateListener = listener;
        updateHeader();
    }

    /**
     * The list's data changed: binds the pinned header again.
     */
    public void notifyListChanged() {
        updateHeader();
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
    }

    private void toggleHeaderGroup() {
        if (headerGroup < 0) {
            return;
        }
        if (expandableListView.isGroupExpanded(headerGroup)) {
            expandableListView.collapseGroup(headerGroup);
            expandableListView.setSelectedGroup(headerGroup);
        } else {
            expandableListView.expandGroup(headerGroup);
        }
        updateHeader();
    }

    private void updateHeader() {
        if (headerView == null || headerUpdateListener == null || expandableListView.getExpandableListAdapter() == null) {
            return;
        }
        int firstPosition = expandableListView.getFirstVisiblePosition();
        long packed = expandableListView.getExpandableListPosition(firstPosition);
        int group = ExpandableListView.getPackedPositionGroup(packed);
        if (packed == ExpandableListView.PACKED_POSITION_VALUE_NULL || group < 0) {
            return;
        }
        headerGroup = group;
        headerUpdateListener.bindHeader(headerView, group);

        View firstChild = expandableListView.getChildAt(0);
        boolean covering = ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                || (firstChild != null && firstChild.getTop() < 0);
        if (covering != headerCovering) {
            headerCovering = covering;
            headerUpdateListener.onHeaderStateChanged(headerView, group, covering);
        }

        float translation = 0f;
        int headerHeight = headerView.getHeight();
        int nextGroupPosition = expandableListView.getFlatListPosition(
                ExpandableListView.getPackedPositionForGroup(group + 1));
        int nextIndex = nextGroupPosition - firstPosition;
        if (nextIndex > 0 && nextIndex < expandableListView.getChildCount()) {
            View nextGroupView = expandableListView.getChildAt(nextIndex);
            if (nextGroupView != null && nextGroupView.getTop() < headerHeight) {
                translation = nextGroupView.getTop() - headerHeight;
            }
        }
        headerView.setTranslationY(translation);
    }
}
