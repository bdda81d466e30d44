package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalytics {
    private static final String key = StringDecoder.decode("");
    private static final String message = StringDecoder.decode("");
    private static final String TAG = SensorsAnalytics.class.getSimpleName();
    private static List<PendingEvent> pendingEvents = new ArrayList<>();
    private static final Pattern namePattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    public static JSONObject toJsonObject(com.alibaba.fastjson.JSONObject properties) {
        return filterProperties(properties);
    }

    public static List getPendingEvents() {
        return pendingEvents;
    }

    // Rejected keys are recorded as pending events so they can be reported later.
    private static boolean isValidKey(String propertyKey) {
        if (propertyKey == null || propertyKey.length() < 1) {
            pendingEvents.add(new PendingEvent(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        } else if (!namePattern.matcher(propertyKey).matches()) {
            pendingEvents.add(new PendingEvent(propertyKey, StringDecoder.decode("") + propertyKey + StringDecoder.decode("")));
            return false;
        } else {
            return true;
        }
    }
    public static class PendingEvent {
        public PendingEvent(String key, String message) {
            this.key = key;
            this.message = message;
        }

        private String message;
        private String key;

        public String getMessage() {
            return message;
        }

        public String getKey() {
            return key;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }


    public static void initialize(Context context) {
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(DistinctIdHelper.getDistinctId(context));
        registerServerProperties(context);
    }

    private static JSONObject filterProperties(com.alibaba.fastjson.JSONObject properties) {
        JSONObject result = new JSONObject();
        if (properties == null) {
            return result;
        }

        Set keys = properties.keySet();
        Iterator iterator = keys.iterator();

        while (iterator.hasNext()) {
            String propertyKey = (String) iterator.next();
            if (!isValidKey(propertyKey)) {
                continue;
            }

            try {
                Object value = properties.get(propertyKey);
                if (!(value instanceof CharSequence) && !(value instanceof Number) && !(value instanceof JSONArray) && !(value instanceof Boolean) && !(value instanceof Date)) {
                    pendingEvents.add(new PendingEvent(propertyKey, StringDecoder.decode("") + propertyKey + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    continue;
                }

                if (StringDecoder.decode("").equals(propertyKey)) {
                    if (value instanceof String
                            && ((String) value).length() > 16382) {
                        properties.put(propertyKey, ((String) value).substring(0, 16382) + StringDecoder.decode(""));
                        pendingEvents.add(new PendingEvent(propertyKey, StringDecoder.decode("") + propertyKey + StringDecoder.decode("")
                                + value.toString() + StringDecoder.decode("")));
                    }
                } else if (value instanceof String) {
                    if (((String) value).length() > 8191) {
                        properties.put(propertyKey, ((String) value).substring(0, 8191) + StringDecoder.decode(""));
                        SwitchableLog.log(StringDecoder.decode("") + propertyKey + StringDecoder.decode("") + value.toString() + StringDecoder.decode(""));
                        pendingEvents.add(new PendingEvent(propertyKey, StringDecoder.decode("") + propertyKey + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    }
                }

                result.put(propertyKey, value);
            } catch (Exception e) {
                pendingEvents.add(new PendingEvent(propertyKey, StringDecoder.decode("") + propertyKey + StringDecoder.decode("")));
            }
        }

        return result;
    }

    private static void enableAutoTrackEvents() {
        try {
            List autoTrackTypes = new ArrayList();
            autoTrackTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            autoTrackTypes.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            autoTrackTypes.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(autoTrackTypes);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void init(final Application application, boolean collectData, boolean logEnabled) {
        String serverUrl = AdSwitch.isTargetNetwork() ? ServiceRouter.getInstance().getStatisticsService().getTestUrl() : ServiceRouter.getInstance().getStatisticsService().getServerUrl();
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.enableHeatMap(true);
        options.enableLog(logEnabled);
        if (collectData) {
            initialize(application);
        } else {
            options.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, options);
        String channel = ChannelUtils.getChannel(application);

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(""), ServiceRouter.getInstance().getStatisticsService().getAppKey());
            profile.put(StringDecoder.decode(""), channel);
            profile.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The profile is set only once, on first launch
            if (ToolPrefs.getBoolean(key, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                ToolPrefs.putBoolean(key, false);
            }

            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), ServiceRouter.getInstance().getStatisticsService().getAppKey());
            superProperties.put(StringDecoder.decode(""), channel);
            superProperties.put(StringDecoder.decode(""), TextUtils.isEmpty(ReportInfo.getExtraInfo()) ? false : true);
            superProperties.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getPrdId());
            superProperties.put(StringDecoder.decode(""), AppInfoUtil.getChannel());
            superProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperties.put(StringDecoder.decode(""), channel);
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperties.put(StringDecoder.decode(""), 303);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // At most once per day, refresh the server config and flush
                if (eventName.equals(StringDecoder.decode(""))
                        || eventName.equals(StringDecoder.decode(""))) {
                    Calendar calendar = Calendar.getInstance();
                    int today = calendar.get(Calendar.DAY_OF_YEAR);
                    int savedDay = ToolPrefs.getInt(StringDecoder.decode(""), 0);
                    if (today != savedDay) {
                        ConfigFetcher.getInstance(application).clearCache();
                        ThreadUtils.postToWorkerDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300L);
                        ToolPrefs.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }

                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject jsonObject) {
                try {
                    String eventName = jsonObject.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        ThreadUtils.postToWorkerDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }

            @Override
            public void identify() {

            }
        });
        SensorsDataAPI.sharedInstance().enableLog(logEnabled);
        enableAutoTrackEvents();
        trackInstallationEvent();
    }

    private static void registerServerProperties(Context context) {
        if (context == null) {
            return;
        }

        ConfigFetcher.getInstance(context.getApplicationContext()).fetch(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject response) {
                SensorsDataAPI.sharedInstance().registerSuperProperties(SensorsAnalytics.toJsonObject(response));
                // Report the rejected properties a little later
                ThreadUtils.postToWorkerDelayed(() -> {
                    try {
                        JSONObject eventProperties = new JSONObject();

                        for (PendingEvent pendingEvent : (List<PendingEvent>) SensorsAnalytics.getPendingEvents()) {
                            eventProperties.put(StringDecoder.decode(""), pendingEvent.getKey());
                            eventProperties.put(StringDecoder.decode(""), pendingEvent.getMessage());
                            SensorsAnalytics.trackEvent2(StringDecoder.decode(""), eventProperties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000L);
            }

            @Override
            public void onFailure(String code, String msg) {
                SwitchableLog.log(StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
            }
        });
    }

    public static void registerStringSuperProperty(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void registerBooleanSuperProperty(boolean value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showX5WebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    public static void trackSimpleEvent(String first, String second) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), first);
            properties.put(StringDecoder.decode(""), second);
            properties.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        trackEvent2(StringDecoder.decode(""), properties);
    }

    public static void trackEvent2(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        JSONObject eventProperties = properties == null ? new JSONObject() : properties;
        SensorsDataAPI.sharedInstance().track(eventName, eventProperties);
    }

    public static void trackDeviceInfoEvent(String value, String extra) {
        JSONObject properties = new JSONObject();

        try {
            properties.put(StringDecoder.decode(""), value);
            if (!StringUtils.isEmpty(extra)) {
                properties.put(StringDecoder.decode(""), extra);
            }

            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static void trackInstallationEvent() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    public static void trackDeviceInfoEventWithSdk(String value, String extra) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), value);
            if (!StringUtils.isEmpty(extra)) {
                properties.put(StringDecoder.decode(""), extra);
            }

            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
