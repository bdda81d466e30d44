package com.lorvaria.cleaner.start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Not a test (the suite leaves it out): the README's start command. It starts the manifest's Application as a phone
 * would (attach, then onCreate) and prints where it stops, if it does; then it starts the manifest's launcher and
 * prints what the screen shows and where it goes next.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    @Test
    public void start() throws Exception {
        Application host = RuntimeEnvironment.getApplication();
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher name = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"").matcher(manifest);
        String appName = name.find() ? name.group(1) : Application.class.getName();
        appName = appName.startsWith(".") ? host.getPackageName() + appName : appName;
        System.out.println("application: " + appName);
        try {
            Application app = (Application) Class.forName(appName).getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, host.getBaseContext());
            app.onCreate();
            System.out.println("application started");
        } catch (Throwable e) {
            printStop("application", e);
            System.out.println("the launcher starts under the host's plain Application");
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        ActivityInfo info = launcher.activityInfo;
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        System.out.println("launcher: " + info.name + (info.targetActivity != null ? " -> " + target : ""));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(target);
        Activity activity;
        try {
            activity = Robolectric.buildActivity(type, main).setup().get();
        } catch (Throwable e) {
            printStop(type.getSimpleName(), e);
            return;
        }
        System.out.println("screen of " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("next: " + (next == null ? "nothing started" : next));
        System.out.println("finishing: " + activity.isFinishing());
    }

    private static void printStop(String what, Throwable e) {
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        System.out.println(what + " stops: " + cause);
        StackTraceElement[] trace = cause.getStackTrace();
        for (int i = 0; i < Math.min(6, trace.length); i++) {
            System.out.println("    at " + trace[i]);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
