/*
 * Holds a static table of name pairs built once at class load from decoded strings, used to match
 * activities and resolve names. getClassName looks up a value by key, and isOA checks whether an
 * activity's runtime class name is among the values. getProxy loads a class directly from the name
 * it is given, creates an instance, and returns it as an IActivityLifecycle. It does not consult
 * the table.
 */
package jp.lorretro;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.StringDecoder;

public class ActivityProxyRegistry implements Serializable {

    /**
     * Keys are looked up by getClassName and values are compared with activity class names by
     * isOA; a repeated decoded key keeps only its last value.
     */
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        // Each put decodes a key and a value at class load, so any failure in the decoding stops
        // the class from loading.
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Returns null for a name with no entry.
     */
    public static String getClassName(String activityProxyName) {
        return classNameMap.get(activityProxyName);
    }

    public static IActivityLifecycle getProxy(String activityProxyName) {
        try {
            // Needs an accessible no-argument constructor; a class that does not implement
            // IActivityLifecycle throws ClassCastException, which is not caught here.
            return (IActivityLifecycle) Class.forName(activityProxyName).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only after a missing class or a failed instantiation, whose stack trace was
        // printed.
        return null;
    }

    /**
     * 判断某个Activity是否已经注册过
     *
     * @param activity
     * @return
     */
    public static boolean isOA(Activity activity) {
        // containsValue scans every entry, and only the exact runtime class name matches, not a
        // superclass.
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
