package unnamed;

import android.view.View;

import java.util.Date;

/**
 * 接收用户在时间选择器中确认的时间。
 */
public interface TimeSelectListener {
    void onTimeSelect(Date date, View view);
}
