/*
 * Static WebView utilities: they build JavaScript call strings by splicing arguments after a
 * marker, run scripts, set up and tear down WebViews, route URLs, post JSON and post events to the
 * default EventBus. A static list of weak references records the WebViews passed to
 * registerWebView or initWebView, so setBlockNetworkImages can reach each live one without keeping
 * it alive. The list is only read or changed under the class lock. Cleared references are pruned
 * lazily whenever the list is walked.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Inserts one argument just after the first character of the first match of a decoded marker.
     * A String argument is first wrapped in a decoded prefix and suffix, and any other object is
     * inserted via toString. A null or blank source, a null argument or a missing marker returns
     * the source unchanged.
     */
    public static String insertArgument(String source, Object argument) {
        if (source != null && !TextUtils.isEmpty(source.trim())) {
            if (argument != null) {
                int index = source.indexOf(StringDecoder.decode(""));
                if (index != -1) {
                    if (argument instanceof String) {
                        argument = StringDecoder.decode("") + argument + StringDecoder.decode("");
                    }
                    // ++index moves past the marker's first character, so the two substrings split
                    // just after it.
                    source = source.substring(0, ++index) + argument + source.substring(index, source.length());
                }
            }
        }
        return source;
    }

    /**
     * Does the same splice as insertArgument for several arguments. Non-null arguments are joined
     * in order with a decoded separator, and null ones are skipped without leaving a separator. If
     * every argument is null, the source comes back with nothing inserted.
     */
    public static String insertArguments(String source, Object... arguments) {
        if (source != null && !TextUtils.isEmpty(source.trim())) {
            int index;
            if (arguments != null && (index = source.indexOf(StringDecoder.decode(""))) != -1) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(source.substring(0, ++index));
                int count = 0;
                for (Object argument : arguments) {
                    if (argument != null) {
                        if (argument instanceof String) {
                            argument = StringDecoder.decode("") + argument + StringDecoder.decode("");
                        }
                        // count tracks only the arguments actually appended, so a separator goes
                        // between them but never before the first.
                        if (count == 0) {
                            buffer.append(argument);
                        } else {
                            buffer.append(StringDecoder.decode(""));
                            buffer.append(argument);
                        }
                        count++;
                    }
                }
                buffer.append(source.substring(index, source.length()));
                source = buffer.toString();
            }
        }
        return source;
    }

    /**
     * Created lazily on the first registration and shared by registerWebView and
     * setBlockNetworkImages. Weak references let discarded WebViews be collected.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Adds a view only once, comparing by identity. Cleared references are gathered during the
     * scan. If the view is already present the method returns early, and those cleared references
     * stay in the list.
     */
    public static void registerWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewHelper.class) {
            ArrayList<WeakReference<WebView>> removes;

            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            removes = new ArrayList<>();
            for (WeakReference<WebView> reference : webViews) {
                if ((reference == null) || (reference.get() == null)) {
                    removes.add(reference);
                    continue;
                }

                if (reference.get() == webView) {
                    return;
                }
            }

            // Removal happens after the loop because removing inside the for-each would throw
            // ConcurrentModificationException.
            webViews.removeAll(removes);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Reports asynchronously whether the script's result equals a decoded string. The script has
     * two decoded regex patterns stripped out and is placed twice into a decoded format template.
     * An empty script with a callback reports false. Below KitKat, or if building or running the
     * call throws, the result is reported as true.
     */
    public static void evaluateBoolean(WebView webView, String javaScript, final ValueCallback<Boolean> valueCallback) {
        if (TextUtils.isEmpty(javaScript)) {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(false);
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                javaScript = javaScript.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
                webView.evaluateJavascript(String.format(StringDecoder.decode(""),
                        javaScript,
                        javaScript),
                        value -> {
                            if (valueCallback != null) {
                                valueCallback.onReceiveValue(TextUtils.equals(StringDecoder.decode(""), value));
                            }
                        });
            } catch (Exception e) {
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(true);
                }
            }
        } else {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(true);
            }
        }
    }

    /**
     * The view is detached from its parent first, casting the parent to ViewGroup, and only then
     * are its children removed and the view destroyed.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Null or blank scripts are skipped. Any exception is printed and not rethrown.
     */
    public static void execJs(DWebView webView, String javaScript) {
        try {
            if (webView != null && javaScript != null && !TextUtils.isEmpty(javaScript.trim())) {
                webView.evaluateJavascript(javaScript);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for null or for any URL that starts with one of four decoded prefixes.
     */
    private static boolean isInternalUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    /**
     * url must not be null, since startsWith is called on it before any check. The method returns
     * false for either of two decoded prefixes and true otherwise. For a URL that is not internal,
     * it also tries to start an activity with a decoded intent action on the parsed URI, and any
     * failure to start one is ignored.
     */
    public static boolean handleExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            return false;
        }

        if (isInternalUrl(url)) {
            return true;
        }

        Uri uri = Uri.parse(url);
        Intent intent;
        try {
            intent = new Intent(StringDecoder.decode(""), uri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Wraps parameters in a new object that has two decoded keys set to 0 and a third key holding
     * the parameters. The object is posted as the request body using the platform default charset,
     * which is UTF-8 on Android, and the same post is reported to the analytics helper. If put
     * throws, the partly filled object is still posted.
     */
    public static void postJson(WebView webView, String url, JSONObject parameters) {
        String postJson;
        JSONObject postObj;
        postObj = new JSONObject();
        try {
            postObj.put(StringDecoder.decode(""), 0);
            postObj.put(StringDecoder.decode(""), 0);
            postObj.put(StringDecoder.decode(""), parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postJson = postObj.toString();

        webView.postUrl(url, postJson
                .getBytes());
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postJson
                .getBytes());
    }

    /**
     * Only below API 17 are the three decoded JavaScript interface names removed. On later
     * versions this does nothing.
     */
    public static void removeJsInterfaces(WebView webView) {
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
    }

    /**
     * A null message posts nothing. Otherwise the job and message go to the default EventBus as a
     * MessageEvent.
     */
    public static void postEvent(int job, String message) {
        if(message == null) {
            return;
        }
        MessageEvent messageEvent = new MessageEvent(job, message);
        EventBus.getDefault().post(messageEvent);
    }


    /**
     * Sets the debugging flag, the chrome client and the settings, registers the view, sets mixed
     * content mode, then removes the interfaces. A null view or context, or null settings, returns
     * early; when settings are null the view is never registered. The application context is used
     * for the database directory lookup.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean debug) {
        if ((webView == null) || (context == null)) {
            return;
        }

        context = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // The database goes in a private app directory named by a decoded string, which getDir
        // creates if it is missing.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowUniversalAccessFromFileURLs(false);

        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure content load on secure pages, which API 21 and
            // later block by default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);
    }

    /**
     * Applies image blocking to every live registered WebView and prunes cleared references in the
     * same pass. Before the first registration it does nothing.
     */
    public static void setBlockNetworkImages(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<WebView>> removes = new ArrayList<>();
            for (WeakReference<WebView> reference : webViews) {
                if (reference == null) {
                    removes.add(reference);
                    continue;
                }

                WebView webView = reference.get();
                if (webView == null) {
                    removes.add(reference);
                    continue;
                }

                WebSettings settings = webView.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(block);
                }
            }

            webViews.removeAll(removes);
        }
    }
}
