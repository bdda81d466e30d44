/*
 * Collects time-picker settings in a single TimePickerOptions object through chained setters, then
 * creates a TimePickerView from it. Each setter writes one or a few fields and returns this, so
 * calls can come in any order before build. build passes the collected options to the view's
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.clean.calendar.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    /**
     * Holds every setting; Calendar and boolean array arguments are stored as the references
     * given, so changing them afterwards changes the options.
     */
    private TimePickerOptions options;

    /**
     * Context and selection listener are set only here; no setter replaces them later.
     */
    public TimePickerBuilder(Context context, TimeSelectListener listener) {
        options = new TimePickerOptions(2);
        options.context = context;
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        options.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * 设置默认时间
     *
     * @param date ;
     */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup parentView) {
        options.decorView = parentView;
        return this;
    }

    /**
     * 设置 Layout 布局
     *
     * @param res;
     */
    public TimePickerBuilder setLayoutRes(int res) {
        options.layoutRes = res;
        return this;
    }


    /**
     * Stores both range bounds in one call.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * Stored separately from the Calendar range set by setRangDate.
     */
    public TimePickerBuilder setStartYear(int startYear) {
        options.startYear = startYear;
        return this;
    }

    public TimePickerBuilder setEndYear(int endYear) {
        options.endYear = endYear;
        return this;
    }

    /**
     * 设置选择条目文字大小
     *
     * @param textSize,
     */
    public TimePickerBuilder setItemTextSize(int textSize) {
        options.itemTextSize = textSize;
        return this;
    }

    public TimePickerBuilder setDividerWidth(int dividerWidth) {
        options.dividerWidth = dividerWidth;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int textSize) {
        options.subCalTextSize = textSize;
        return this;
    }

    public TimePickerBuilder setSubmitSize(int textSize) {
        options.submitTextSize = textSize;
        return this;
    }

    /**
     * Writes cancelable, a separate field from the outSideCancelable written by
     * setOutSideCancelable.
     */
    public TimePickerBuilder setCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm) {
        options.textContentConfirm = textContentConfirm;
        return this;
    }

    public TimePickerBuilder setCancelText(String textContentCancel) {
        options.textContentCancel = textContentCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        options.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setCancelColor(@ColorInt int cancelColor) {
        options.textColorCancel = cancelColor;
        return this;
    }

    public TimePickerBuilder setBgColor(@ColorInt int bgColorWheel) {
        options.bgColorWheel = bgColorWheel;
        return this;
    }

    @Deprecated
    public TimePickerBuilder setTextColorOut(int textColorOut) {
        options.textColorOut = textColorOut;
        return this;
    }

    /**
     * Writes textColorOut, the same field that setTextColorOut writes.
     */
    public TimePickerBuilder setBgColorOut(@ColorInt int bgColorWheel) {
        options.textColorOut = bgColorWheel;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(@ColorInt int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        options.dividerType = dividerType;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Every call overwrites all six labels in year, month, day, hours, minutes, seconds order, so
     * each must be passed.
     */
    public TimePickerBuilder setLabels(String label_year, String label_month, String label_day,
                                       String label_hours, String label_minutes, String label_seconds) {
        options.labelYear = label_year;
        options.labelMonth = label_month;
        options.labelDay = label_day;
        options.labelHours = label_hours;
        options.labelMinutes = label_minutes;
        options.labelSeconds = label_seconds;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int itemVisibleCount) {
        options.itemsVisibleCount = itemVisibleCount;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        options.alphaGradient = isAlphaGradient;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    /**
     * The first four arguments are paddings; the last two go to marginTop and marginBottom, so
     * argument order matters.
     */
    public TimePickerBuilder setPadding(int left, int top, int right, int bottom, int topMargin, int bottomMargin) {
        options.paddingLeft = left;
        options.paddingTop = top;
        options.paddingRight = right;
        options.paddingBottom = bottom;
        options.marginTop = topMargin;
        options.marginBottom = bottomMargin;
        return this;
    }

    /**
     * Sets the custom decor layout id and its listener in one call, so the two stay paired.
     */
    public TimePickerBuilder setDecorListener(int decorLayoutId, DecorListener listener) {
        options.decorLayoutRes = decorLayoutId;
        options.decorListener = listener;
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setTypeFlags(boolean[] flags) {
        options.typeFlags = flags;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean isCancelable) {
        options.outSideCancelable = isCancelable;
        return this;
    }

    /**
     * timeChangeListener is separate from the selection listener given to the constructor.
     */
    public TimePickerBuilder setListener(TimeChangeListener listener) {
        options.timeChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setOnClickListener(View.OnClickListener listener){
        options.clickListener = listener;
        return this;
    }

    /**
     * Each call creates a new view over the same options object, so settings changed after one
     * build show up in the next.
     */
    public TimePickerView build() {
        return new TimePickerView(options);
    }

    public TimePickerBuilder setTouchable(boolean touchable) {
        options.touchable = touchable;
        return this;
    }
}
