package com.lorvaria.cleaner.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AppPrefs;
import unnamed.CleanRecord;
import unnamed.NotifyUtil;
import unnamed.WeatherStore;

@RunWith(RobolectricTestRunner.class)
public class NewNotificationManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        CommonApp.getInstance().init(app);
        setStatic(NotifyUtil.class, "instance", null);
        setStatic(NotificationViewNew.class, "receiver", null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private View shown(NewNotificationManager manager) {
        return manager.getNotificationView().apply(app, new FrameLayout(app));
    }

    // The resident notification is posted ongoing, with the tool view showing the two function items.
    @Test
    public void refreshPostsTheOngoingNotificationWithItsToolView() {
        NewNotificationManager manager = new NewNotificationManager();
        manager.refreshNotification(false);
        Notification posted = notifications().getNotification("1000", 1000);
        assertNotNull(posted);
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View view = shown(manager);
        List<String> names = Arrays.asList(app.getString(R.string.notify_func_junk_clean),
                app.getString(R.string.notify_func_phone_boost), app.getString(R.string.notify_func_cpu_cooler),
                app.getString(R.string.notify_func_power_saving));
        String first = ((TextView) view.findViewById(R.id.notify_fun_name1)).getText().toString();
        String second = ((TextView) view.findViewById(R.id.notify_fun_name2)).getText().toString();
        assertTrue(first, names.contains(first));
        assertTrue(second, names.contains(second));
        assertTrue(!first.equals(second));
    }

    // The view is rebuilt on a forced refresh or after 500 plain ones, kept otherwise; a replaced view's worker ends.
    @Test
    public void viewIsRebuiltOnForceOrAfterTheUpdateThreshold() throws Exception {
        NewNotificationManager manager = new NewNotificationManager();
        NotificationViewNew first = manager.getNotificationView();
        for (int i = 0; i < 501; i++) {
            manager.refreshNotification(false);
        }
        assertSame(first, manager.getNotificationView());
        manager.refreshNotification(false);
        NotificationViewNew second = manager.getNotificationView();
        assertNotSame(first, second);
        Field worker = NotificationViewNew.class.getDeclaredField("workerThread");
        worker.setAccessible(true);
        HandlerThread firstWorker = (HandlerThread) worker.get(first);
        firstWorker.join(5000);
        assertFalse(firstWorker.isAlive());
        manager.refreshNotification(true);
        assertNotSame(second, manager.getNotificationView());
    }

    // A periodic refresh moves the notification to the next id and cancels the old one, at most every ten minutes.
    @Test
    public void periodicRefreshMovesToTheNextIdOncePerTenMinutes() {
        NewNotificationManager manager = new NewNotificationManager();
        manager.refreshNotification(false);
        manager.refreshPeriodically();
        assertNull(notifications().getNotification("1000", 1000));
        manager.refreshNotification(false);
        assertNotNull(notifications().getNotification("1001", 1001));
        manager.refreshPeriodically();
        assertNotNull(notifications().getNotification("1001", 1001));
        assertNull(notifications().getNotification("1002", 1002));
    }

    // The function items are rotated at most every six hours.
    @Test
    public void functionItemsRefreshOnlyWhenSixHoursHavePassed() {
        NewNotificationManager manager = new NewNotificationManager();
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        AppPrefs.setFuncItemRefreshTime(hourAgo);
        manager.refreshNotification(false);
        assertEquals(hourAgo, AppPrefs.getFuncItemRefreshTime());
        AppPrefs.setFuncItemRefreshTime(System.currentTimeMillis() - 7 * 3600_000L);
        manager.refreshNotification(false);
        assertTrue(System.currentTimeMillis() - AppPrefs.getFuncItemRefreshTime() < 60_000L);
    }

    // Stored weather shows its temperature and state; no stored weather leaves the texts alone.
    @Test
    public void weatherIsShownFromTheStoredJson() {
        NewNotificationManager manager = new NewNotificationManager();
        WeatherStore.saveWeatherJson("");
        manager.refreshNotification(false);
        assertEquals("", ((TextView) shown(manager).findViewById(R.id.notify_temp_du)).getText().toString());
        WeatherStore.saveWeatherJson("{\"realTimeWeather\":{\"temperature\":20,\"skycon\":\"Sunny\",\"skyconType\":\"CLEAR_DAY\"}}");
        manager.refreshNotification(false);
        View view = shown(manager);
        assertEquals("20", ((TextView) view.findViewById(R.id.notify_temp_du)).getText().toString());
        String state = ((TextView) view.findViewById(R.id.notify_weather_state)).getText().toString();
        assertTrue(state, state.startsWith("Sunny 17") && state.endsWith("21"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.notify_fun_warning1).getVisibility());
    }

    // Junk is stale two hours after the last clean; a plain update writes the flag only when it changes.
    @Test
    public void junkStaleFollowsTheLastCleanTime() throws Exception {
        NewNotificationManager manager = new NewNotificationManager();
        NotificationViewNew view = manager.getNotificationView();
        Field stale = NotificationViewNew.class.getDeclaredField("junkStale");
        stale.setAccessible(true);
        CleanRecord.setLastCleanTime(0L);
        manager.setActionState(8, true);
        assertTrue(stale.getBoolean(view));
        CleanRecord.setLastCleanTime(System.currentTimeMillis());
        manager.hideAction(8);
        assertTrue(!stale.getBoolean(view));
        CleanRecord.setLastCleanTime(System.currentTimeMillis() - 3 * 3600_000L);
        manager.setActionState(8, false);
        assertTrue(stale.getBoolean(view));
    }

    // Every ten seconds the view's worker re-reads the stale states on the main thread.
    @Test
    public void tenSecondTickRereadsTheStaleStates() throws Exception {
        CleanRecord.setLastCleanTime(0L);
        NotificationViewNew view = new NewNotificationManager().getNotificationView();
        Field stale = NotificationViewNew.class.getDeclaredField("junkStale");
        stale.setAccessible(true);
        Field worker = NotificationViewNew.class.getDeclaredField("workerThread");
        worker.setAccessible(true);
        ShadowLooper workerLooper = Shadows.shadowOf(((HandlerThread) worker.get(view)).getLooper());
        assertTrue(stale.getBoolean(view));
        CleanRecord.setLastCleanTime(System.currentTimeMillis());
        workerLooper.idleFor(Duration.ofSeconds(5));
        ShadowLooper.idleMainLooper();
        assertTrue(stale.getBoolean(view));
        workerLooper.idleFor(Duration.ofSeconds(5));
        ShadowLooper.idleMainLooper();
        assertTrue(!stale.getBoolean(view));
    }

    // A function item survives being sent through a Parcel.
    @Test
    public void notifyFuncItemRoundTripsThroughAParcel() {
        NotifyFuncItem item = new NotifyFuncItem("Boost", 7, 32);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(item, NotifyFuncItem.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
