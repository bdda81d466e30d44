package unnamed;

import java.util.Date;

/**
 * 时间选择器的滚轮每次停在另一个时间时收到通知。
 */
public interface TimeChangeListener {
    void onTimeSelectChanged(Date date);
}
