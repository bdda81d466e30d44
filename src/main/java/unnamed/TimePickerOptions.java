package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * 时间选择器的设置，由 {@link TimePickerBuilder} 填充。
 */
public class TimePickerOptions {
    public final int type;

    public Context context;
    public TimeSelectListener timeSelectListener;
    public TimeChangeListener timeChangeListener;
    public View.OnClickListener clickListener;
    public DecorListener decorListener;

    public ViewGroup decorView;
    public int layoutRes;
    public int decorLayoutRes;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    /** 显示哪些滚轮：年、月、日、时、分、秒。 */
    public boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};

    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;

    public String textContentTitle;
    public String textContentConfirm;
    public String textContentCancel;
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public int submitTextSize = 17;
    public int subCalTextSize = 17;
    public int itemTextSize = 18;

    public int bgColorWheel = Color.WHITE;
    public int textColorOut = Color.GRAY;
    public int textColorCenter = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public int dividerWidth = 2;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6F;
    public int itemsVisibleCount = 5;

    public boolean cyclic;
    public boolean alphaGradient;
    public boolean centerLabel = true;
    public boolean cancelable = true;
    public boolean outSideCancelable = true;
    public boolean touchable = true;

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int marginTop;
    public int marginBottom;

    public TimePickerOptions(int type) {
        this.type = type;
    }
}
