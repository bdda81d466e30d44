// Stand-in for DSBridge's DWebView: a WebView that exposes registered Java objects to the page's script.
package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The page calls {@code window._dsbridge.call("namespace.method", "{\"data\":..., \"callback\":\"fnName\"}")}.
 * A method of a registered object takes the data as a {@link JSONObject}; a method with a second
 * parameter (an interface with {@code onResult(String)} / {@code onEvent(String)}) answers later through
 * the named page function: {@code onResult} answers once and drops the function, {@code onEvent} may
 * answer many times. The call returns {@code {"code":0,"data":...}}, or code -1 when no such method exists.
 */
public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers an object whose methods the page may call, under a namespace ("" for none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        synchronized (javascriptObjects) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /** Calls a registered method as the page does; returns the JSON answer. */
    public String callJavaMethod(String method, String args) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", -1);
            String namespace = "";
            String name = method == null ? "" : method;
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target;
            synchronized (javascriptObjects) {
                target = javascriptObjects.get(namespace);
            }
            if (target == null) {
                return answer.toString();
            }
            JSONObject argObject = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            Object data = argObject.opt("data");
            JSONObject params = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
            final String callback = argObject.optString("callback", null);
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Class<?>[] types = m.getParameterTypes();
                Object result;
                if (types.length == 1 && types[0] == JSONObject.class) {
                    result = m.invoke(target, params);
                } else if (types.length == 2 && types[0] == JSONObject.class && types[1].isInterface()) {
                    result = m.invoke(target, params, handlerFor(types[1], callback));
                } else {
                    continue;
                }
                answer.put("code", 0);
                if (result != null) {
                    answer.put("data", result);
                }
                return answer.toString();
            }
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer.toString();
    }

    private Object handlerFor(Class<?> type, final String callback) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (method.getDeclaringClass() == Object.class) {
                    if (name.equals("equals")) {
                        return proxy == args[0];
                    }
                    if (name.equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    return "JsCallback(" + callback + ")";
                }
                if (callback == null || callback.isEmpty()) {
                    return null;
                }
                String value = args != null && args.length > 0 ? JSONObject.quote(String.valueOf(args[0])) : "null";
                String script = "window." + callback + "&&window." + callback + "(" + value + ");";
                if (name.equals("onResult")) {
                    script += "delete window." + callback + ";";
                }
                evaluateJavascript(script);
                return null;
            }
        });
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String method, String args) {
            return callJavaMethod(method, args);
        }
    }

    /** A chrome client that also picks files for pages on old WebView versions. */
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }
}
