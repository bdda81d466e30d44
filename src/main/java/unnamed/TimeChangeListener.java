package unnamed;

import java.util.Date;

/**
 * Told each time the wheels of a time picker settle on another time.
 */
public interface TimeChangeListener {
    void onTimeSelectChanged(Date date);
}
