package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import com.lorvaria.base.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerHook {

    public static final String TAG = StringDecoder.decode("");

    public class ProxyInvocationHandler implements InvocationHandler {

        private Object target;

        public ProxyInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            LogUtils.g(StringDecoder.decode(""), StringDecoder.decode("") + methodName + StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(methodName) || StringDecoder.decode("").equals(methodName)) {
                try {
                    Boolean result = (Boolean) method.invoke(target, args);
                    LogUtils.g(StringDecoder.decode(""), StringDecoder.decode(""));
                    return result == null ? false : result.booleanValue();
                } catch (Exception e) {
                    LogUtils.g(StringDecoder.decode(""), StringDecoder.decode(""));
                    return false;
                }
            } else {
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        }
    }

    public void installProxy() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.N || sdkInt > Build.VERSION_CODES.P) return;

        LogUtils.g(TAG, StringDecoder.decode(""));
        try {
            Class<?> activityManagerNativeClz = Class.forName(StringDecoder.decode(""));
            // 寻找这个字段的唯一方法是这条if里判断这个字段是否是想要的类型
            Object gDefault = null;
            Field[] declaredFields = ActivityManager.class.getDeclaredFields();
            for (Field ele : declaredFields) {
                if (ele.getType() == activityManagerNativeClz) {
                    ele.setAccessible(true);
                    gDefault = ele.get(null);
                    break;
                }
            }

            if (gDefault == null) {
                LogUtils.g(TAG, StringDecoder.decode(""));
                return;
            }

            // 获取字段singleton的值
            Field singletonField = activityManagerNativeClz.getDeclaredField(StringDecoder.decode(""));
            singletonField.setAccessible(true);
            Object iActivityManager = singletonField.get(gDefault);

            if (iActivityManager == null) {
                LogUtils.g(TAG, StringDecoder.decode(""));
                return;
            }

            // 替换掉singleton对象此时它表示的实例对象
            ProxyInvocationHandler handler = new ProxyInvocationHandler(iActivityManager);
            final Class<?> iActicityManagerClz = Class.forName(StringDecoder.decode(""));
            Object proxy = Proxy.newProxyInstance(iActicityManagerClz.getClassLoader(), new Class[]{iActicityManagerClz}, handler);

            singletonField.set(gDefault, proxy);

            LogUtils.g(TAG, StringDecoder.decode(""));
            LogUtils.g(TAG, "");

        } catch (Throwable e) {
            LogUtils.g(TAG, StringDecoder.decode(""));
        }
    }
}
