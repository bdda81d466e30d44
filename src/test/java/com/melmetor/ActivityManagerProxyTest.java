package com.melmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerProxyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // Bringing a page to the front starts it in a new task, reordered to the front.
    @Test
    public void bringActivityToFrontStartsThePage() {
        ActivityManagerProxy proxy = new ActivityManagerProxy();
        assertTrue(proxy.bringActivityToFront(app, Activity.class, new Intent()));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    // With no task of the app to move, the listener hears false and the given service is still started.
    @Test
    public void bringToFrontWithoutTaskReportsFalseAndStartsService() {
        ActivityManagerProxy proxy = new ActivityManagerProxy();
        proxy.init(app);
        AtomicReference<Boolean> answer = new AtomicReference<>();
        Intent service = new Intent().setClassName(app, "com.lorvaria.cleaner.SomeService");
        proxy.bringToFront(answer::set, service);
        assertFalse(answer.get());
        assertSame(service, Shadows.shadowOf(app).getNextStartedService());
    }

    // The callback form runs the callback with the given context.
    @Test
    public void bringToFrontRunsTheCallbackWithTheContext() {
        AtomicReference<ContextLike> seen = new AtomicReference<>();
        new ActivityManagerProxy().bringToFront((kotlin.jvm.functions.Function1<ContextLike, Unit>) c -> {
            seen.set(c);
            return Unit.INSTANCE;
        }, app);
        assertSame(app, seen.get().getContext());
    }
}
