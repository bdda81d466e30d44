// Stand-in for the contrarywind wheel view: a vertical wheel of text items, dragged or flung, that settles on one item
// and tells its listener; its scrolling steps run through WheelViewHandler.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelViewHandler;

public class WheelView extends View {

    public enum ACTION {
        FLING,
        DRAG
    }

    public enum DividerType {
        FILL,
        WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_COUNT = 5;
    private static final int STEP_DELAY_MS = 10;
    private static final int SETTLE_DURATION_MS = 200;

    private final WheelViewHandler handler = new WheelViewHandler(this);
    private final OverScroller scroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;

    private List<String> items = new ArrayList<>();
    private String label;
    private boolean cyclic;
    private int textColorOut = Color.GRAY;
    private int textColorCenter = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int itemHeight;
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private int offset;
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = items;
        setCurrentItem(Math.min(currentItem, Math.max(0, items.size() - 1)));
    }

    public void setCurrentItem(int index) {
        handler.removeCallbacksAndMessages(null);
        scroller.forceFinished(true);
        currentItem = index;
        offset = index * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextSize(float sizePx) {
        paint.setTextSize(sizePx);
        itemHeight = (int) (sizePx * 2);
        offset = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * One step of a scroll: a fling (or a settling scroll) moves on until it stops, then the wheel settles on the
     * nearest item; {@link ACTION#DRAG} starts settling after a drag.
     */
    public void smoothScroll(ACTION action) {
        if (action == ACTION.FLING) {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                handler.sendEmptyMessageDelayed(WheelViewHandler.MSG_FLING, STEP_DELAY_MS);
            } else if (itemHeight > 0 && offset % itemHeight != 0) {
                smoothScroll(ACTION.DRAG);
            } else {
                handler.sendEmptyMessage(WheelViewHandler.MSG_SCROLL_END);
            }
        } else {
            int target = Math.round(offset / (float) Math.max(1, itemHeight)) * itemHeight;
            target = clamp(target);
            scroller.startScroll(0, offset, 0, target - offset, SETTLE_DURATION_MS);
            handler.sendEmptyMessage(WheelViewHandler.MSG_FLING);
        }
    }

    /**
     * The wheel has settled: the item at the centre is the selected one.
     */
    public void o() {
        if (items.isEmpty() || itemHeight == 0) {
            return;
        }
        int index = Math.round(offset / (float) itemHeight);
        if (cyclic) {
            index = ((index % items.size()) + items.size()) % items.size();
        } else {
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        currentItem = index;
        offset = index * itemHeight;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    private int clamp(int position) {
        if (cyclic || items.isEmpty()) {
            return position;
        }
        return Math.max(0, Math.min((items.size() - 1) * itemHeight, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacksAndMessages(null);
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, (items.size() - 1) * itemHeight);
                    scroller.fling(0, offset, 0, -velocity, 0, 0, min, max);
                    handler.sendEmptyMessage(WheelViewHandler.MSG_FLING);
                } else {
                    smoothScroll(ACTION.DRAG);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);

        int first = (int) Math.floor(offset / (float) itemHeight);
        int half = VISIBLE_COUNT / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = first - half; i <= first + half; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % items.size()) + items.size()) % items.size();
            } else if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(center ? textColorCenter : textColorOut);
            String text = items.get(index);
            if (center && label != null) {
                text = text + label;
            }
            canvas.drawText(text, centerX, y + baseline, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
