/*
 * Keeps the logging SDK's shared settings and a user profile, sets up crash reporting, and queues
 * JSON log records for upload. One of the public initApplication overloads should run first: it
 * stores the batch settings and crash listener, saves the profile fields to the "sdk_on_crash"
 * preferences, can start ACRA, records the last four started activities, and starts a thread that
 * measures the offset between server and local clock. The upload methods build the log endpoint
 * URL and stamp each record with the offset-corrected time. They then hand the Gson JSON to
 * LogUploadService.addLogEntity.
 */
package com.zalterix.sdk.log;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.log.callback.OnAppCrashListener;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.acra.ACRA;
import org.acra.config.CoreConfiguration;
import org.acra.data.StringFormat;
import org.acra.sender.ReportSenderFactory;

import unnamed.ReportConfigBuilder;

/**
 * 基础日志上传
 *
 */
public class LogUtilsBase {
    /**
     * Lazily created on the first getInstance call and reused afterwards; the null check has no
     * locking.
     */
    public static LogUtils instance;
    public static LogUtils getInstance() {
        if (instance == null)
            instance = new LogUtils();
        return instance;
    }

    /**
     * Profile shared by all callers; initApplication copies its fields to preferences once, so
     * changes made after that call are not saved until initApplication runs again.
     */
    public LogEntity logEntity = new LogEntity();
    public String domain;
    public boolean isbatchUpServer = false;
    /**
     * Batch interval in milliseconds (300000 is five minutes), with a default count of 20; both
     * keep these defaults until initApplication overwrites them.
     */
    public int batchTime = 300000;
    public int countUpServer = 20;

    public LogEntity getLogEntity() {
        return logEntity;
    }

    //服务器时间与本地时间的时间差
    public static long timeDifference;

    /**
     * Holds at most four activity class names, oldest first; it is filled by the lifecycle
     * callback registered in initApplication.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Returns on the first process reported as IMPORTANCE_FOREGROUND, true only if its name equals
     * this package; a null manager, a null or empty list, or no foreground entry gives false.
     */
    private boolean isAppForeground(Context context)
    {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager==null)
            return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if(appProcesses==null||appProcesses.size()==0)
            return false;
        for(ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)//判断应用在前台
            {
                if(appProcess.processName.equals(context.getPackageName()))
                    return true;
                else
                    return false;
            }
        }
        return false;
    }


    /**
     * 初始化application
     * @param application
     * @param isbatchUpServer 是否批量发送
     * @param batchTime isbatchUpServer = true 时为批量发送的间隔时间
     * @param countUpServer isbatchUpServer = true 时为批量发送的数量
     * isbatchUpServer = false 为实时发送，前面两个参数不起作用
     * @param enableCrashReport 是否监听app crash
     *
     */
    @Deprecated
    public void initApplication(final Application application, boolean isbatchUpServer, final int batchTime, final int countUpServer, boolean enableCrashReport){
        // Passes null for both the sender factory and the listener, so calling this replaces any
        // listener set earlier with setOnAppCrashListener.
        initApplication(application,isbatchUpServer,batchTime,countUpServer,enableCrashReport,null,null);
    }

    /**
     * Set by initApplication or setOnAppCrashListener; whichever runs last wins.
     */
    private OnAppCrashListener onAppCrashListener = null;

    public OnAppCrashListener getOnAppCrashListener() {
        return onAppCrashListener;
    }

    public void setOnAppCrashListener(OnAppCrashListener onAppCrashListener) {
        this.onAppCrashListener = onAppCrashListener;
    }
    @Deprecated
    public void initApplication(final Application application, boolean isbatchUpServer, final int batchTime, final int countUpServer, boolean enableCrashReport, Class<? extends ReportSenderFactory> reportSenderFactory) {
        initApplication(application,isbatchUpServer,batchTime,countUpServer,enableCrashReport,reportSenderFactory,null);
    }

    /**
     * 初始化application
     * @param application
     * @param isbatchUpServer 是否批量发送
     * @param batchTime isbatchUpServer = true 时为批量发送的间隔时间
     * @param countUpServer isbatchUpServer = true 时为批量发送的数量
     * isbatchUpServer = false 为实时发送，前面两个参数不起作用
     * @param enableCrashReport 是否监听app crash
     * @param onAppCrashListener crash发生时回调
     */
    public void initApplication(final Application application, boolean isbatchUpServer, final int batchTime, final int countUpServer, boolean enableCrashReport, OnAppCrashListener onAppCrashListener) {
        initApplication(application,isbatchUpServer,batchTime,countUpServer,enableCrashReport,null,onAppCrashListener);
    }

    /**
     * 初始化application
     * @param application
     * @param isbatchUpServer 是否批量发送
     * @param batchTime isbatchUpServer = true 时为批量发送的间隔时间
     * @param countUpServer isbatchUpServer = true 时为批量发送的数量
     * isbatchUpServer = false 为实时发送，前面两个参数不起作用
     * @param enableCrashReport 是否监听app crash
     * @param reportSenderFactory app crash 数据发送工厂
     * @param onAppCrashListener crash发生时回调
     */
    private void initApplication(final Application application,
                                 boolean isbatchUpServer,
                                 final int batchTime,
                                 final int countUpServer,
                                 final boolean enableCrashReport,
                                 final Class<? extends ReportSenderFactory> reportSenderFactory,
                                 final OnAppCrashListener onAppCrashListener){
        // Overwrites all batch settings and the listener on every call, before any step that could
        // throw, so they apply even if the preference or ACRA steps fail.
        this.isbatchUpServer = isbatchUpServer;
        this.batchTime = batchTime;
        this.countUpServer = countUpServer;
        this.onAppCrashListener = onAppCrashListener;
        final SharedPreferences sharedPreferences = application.getSharedPreferences("sdk_on_crash", Context.MODE_PRIVATE);
        try {
            // commit writes synchronously, so the profile is on disk when this method returns;
            // null fields are stored as null strings under their keys.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("source",logEntity.source);
            editor.putString("orgid",logEntity.orgid);
            editor.putString("orgname",logEntity.orgname);
            editor.putString("userid",logEntity.userid);
            editor.putString("username",logEntity.username);
            editor.putString("usercnname",logEntity.usercnname);
            editor.putString("clientip",logEntity.clientip);
            editor.putString("useragent",logEntity.useragent);
            editor.commit();
            if(enableCrashReport) {
                // The builder always uses CrashSenderFactory with JSON reports, and the
                // isInitialised check keeps a second call from starting ACRA again in the same
                // process.
                ReportConfigBuilder builder = new ReportConfigBuilder(application);
                builder.setSenderFactory(CrashSenderFactory.class);
                builder.setReportFormat(StringFormat.JSON);
                CoreConfiguration config = builder.build();
                if (!ACRA.INSTANCE.isInitialised()) {
                    ACRA.init(application, config);
                }
            }

            // registerActivityLifecycleCallbacks exists only from API 14, so older devices keep no
            // activity history.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                application.registerActivityLifecycleCallbacks(new ActivityLifeCycle() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        super.onActivityCreated(activity, bundle);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                        super.onActivitySaveInstanceState(activity, bundle);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        super.onActivityStarted(activity);
                        String activityName = activity.getClass().getName();
                        if(historyList!=null){
                            historyList.add(activityName);
                            // Appending then trimming past four keeps the latest four: starts A,
                            // B, C, D, E leave [B, C, D, E].
                            if(historyList.size()>4)
                                historyList.remove(0);
                            if(sharedPreferences!=null){
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Stored as Arrays.toString text, for example "[B, C, D, E]",
                                // rewritten on every activity start.
                                editor.putString("historyList", Arrays.toString(historyList.toArray()));
                                editor.commit();
                            }
                        }

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        super.onActivityStopped(activity);
                    }
                });

            }
        }catch (Exception e){
            // An exception here skips any later steps in this block but the clock thread below
            // still starts.
            e.printStackTrace();
        }
        // The request runs off the calling thread because Android rejects network calls on the
        // main thread; until it finishes timeDifference stays 0, so early records carry the plain
        // local time.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    URL url=new URL("http://www.baidu.com");
                    URLConnection conn=url.openConnection();
                    conn.connect();
                    // The offset is the server Date header minus local time: a header 5000 ms
                    // ahead of the device gives +5000, which uplogServer adds to every timestamp.
                    timeDifference = conn.getDate() - System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Deprecated
    public static void logInfoUp(Context context, String domain, String source, int type, LogEntity logEntity){
        // The domain is joined without a separator, so it needs a trailing slash: domain d and
        // type 3 give d + "logapi/v1/log?type=3".
        final String url = domain+"logapi/v1/log?type="+type;
        Map<String, String> urlParams = new HashMap<>();
        // Concatenating with "" turns a null source into the text "null" rather than leaving the
        // header value null.
        urlParams.put("Source",""+source);
        uplogServer(context,url,type,urlParams,logEntity,null);
    }
    @Deprecated
    public static void logInfoUp(Context context, String domain, String source, int type, Map<String,Object> jsonObjectParams){
        final String url = domain+"logapi/v1/log?type="+type;
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("Source",""+source);
        // This overload only writes the map as JSON to the debug log; the url and urlParams it
        // builds are not passed on.
        Map<String, Object> jsonObjectParams1 = jsonObjectParams;
        if(jsonObjectParams1!=null){
            Log.d("TAG",HttpJsonCommonParser.getGson().toJson(jsonObjectParams1));
        }
    }

    @Deprecated
    public static void logInfoUp(Context context, String domain, String source, int type, LogEntity logEntity,TextHttpResponseHandler textHttpResponseHandler){
        final String url = domain+"logapi/v1/log?type="+type;
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("Source",""+source);
        uplogServer(context,url,type,urlParams,logEntity,textHttpResponseHandler);
    }

    public static void uplogServer(Context context, String url, int type, Map<String, String> urlParams,
                                   LogEntity jsonObjectParams, TextHttpResponseHandler textHttpResponseHandler){
        // A caller may pass null; a handler whose callbacks only call the base behaviour is put in
        // its place, so the service always receives one.
        if(textHttpResponseHandler==null)
            textHttpResponseHandler = new TextHttpResponseHandler(){

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int arg0, HttpInfo arg1, String arg2, String arg3) {
                    super.onSuccess(arg0, arg1, arg2, arg3);
                }
            };
        String jsonObjectParams1 = null;
        if(jsonObjectParams!=null){
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            // Uses the local clock plus timeDifference, so with an offset of +5000 a local
            // 10:00:00 is recorded as 10:00:05; the format is yyyy-MM-dd HH:mm:ss in the device
            // time zone.
            String sDateTime = formatter.format(new Date( System.currentTimeMillis()+timeDifference));
            Log.e("sDateTime","----sDateTime-当前系统时间--: "+formatter.format(new Date()));
            Log.e("sDateTime","----sDateTime--传入服务器时间-: "+sDateTime);
            // The caller's entity is changed in place, so its logtime keeps the stamped value
            // after this call.
            jsonObjectParams.setLogtime(sDateTime);
            jsonObjectParams1 = HttpJsonCommonParser.getGson().toJson(jsonObjectParams);
        }
        // With a null entity no timestamp is set and the body passed on is null; the URL and
        // Source parameter are still queued.
        LogUploadService.addLogEntity(context, url, urlParams, jsonObjectParams1, textHttpResponseHandler);
    }


}
