package unnamed;

import android.view.View;

import java.util.Date;

/**
 * Told the time the user confirmed in a time picker.
 */
public interface TimeSelectListener {
    void onTimeSelect(Date date, View view);
}
