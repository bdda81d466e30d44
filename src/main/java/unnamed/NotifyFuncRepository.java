package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;
import com.lorvaria.cleaner.view.notification.NotifyFuncItem;

/**
 * The two feature slots of the resident notification bar: taken in turn from the feature list, a new pair every 6 hours
 */
public class NotifyFuncRepository {
    private static final long ROTATE_PERIOD_MS = 6 * 60 * 60 * 1000L;

    /**
     * @param position feature slot, starting from 1
     */
    public static NotifyFuncItem getItem(int position) {
        Context context = CommonApp.getInstance().getContext();
        NotifyFuncItem[] items = new NotifyFuncItem[]{
                new NotifyFuncItem(context.getString(R.string.notify_func_junk_clean), R.drawable.notify_func_junk_clean,
                        NotificationViewNew.NotificationConstants.FLAG_JUNK_CLEAN),
                new NotifyFuncItem(context.getString(R.string.notify_func_phone_boost), R.drawable.notify_func_phone_boost,
                        NotificationViewNew.NotificationConstants.FLAG_PHONE_BOOST),
                new NotifyFuncItem(context.getString(R.string.notify_func_cpu_cooler), R.drawable.notify_func_cpu_cooler,
                        NotificationViewNew.NotificationConstants.FLAG_CPU_COOLER),
                new NotifyFuncItem(context.getString(R.string.notify_func_power_saving), R.drawable.notify_func_power_saving,
                        NotificationViewNew.NotificationConstants.FLAG_POWER_SAVING)
        };
        long period = System.currentTimeMillis() / ROTATE_PERIOD_MS;
        int index = (int) ((period + Math.max(position, 1) - 1) % items.length);
        return items[index];
    }
}
