package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.lorvaria.cleaner.widget.CleanWidget3x1Widget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桌面小组件：统计属性、请求添加、刷新
 */
public class WidgetStats {
    private static final String KEY_WIDGET = StringDecoder.decode("");
    private static final String KEY_UPDATE_TIME = StringDecoder.decode("");
    private static final String KEY_JUMP_TO = StringDecoder.decode("");

    /** 小组件事件的上报属性：最近刷新的小组件和时间、最近一次点击打开的功能 */
    public static final JSONObject eventProperties = new JSONObject();

    /**
     * 记录一次小组件刷新
     */
    public static void record(String widgetName) {
        try {
            eventProperties.put(KEY_WIDGET, widgetName);
            eventProperties.put(KEY_UPDATE_TIME, System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录一次由小组件点击打开的功能
     */
    public static void recordJump(int jumpTo) {
        try {
            eventProperties.put(KEY_JUMP_TO, jumpTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求把 1x1 小组件添加到桌面（8.0 以上且桌面支持时）
     */
    public static void requestAddWidget(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        if (manager != null && manager.isRequestPinAppWidgetSupported()) {
            manager.requestPinAppWidget(new ComponentName(activity, CleanWidget1x1Widget.class), null, null);
        }
    }

    /**
     * 小组件点击打开功能后，刷新桌面上的小组件
     */
    public static void updateWidget(Context context, int jumpTo) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        Class<?>[] providers = {CleanWidget1x1Widget.class, CleanWidget3x1Widget.class};
        for (Class<?> provider : providers) {
            ComponentName name = new ComponentName(context, provider);
            int[] ids = manager.getAppWidgetIds(name);
            if (ids == null || ids.length == 0) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(name);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }
}
