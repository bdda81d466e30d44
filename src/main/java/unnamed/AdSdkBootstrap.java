/*
 * Drives start-up of the ad SDK and analytics for an Application, choosing between an immediate
 * config sequence and a channel-activation flow. attach stores the Application and AdSdkConfig in
 * static fields and then runs setupProcess, which branches on whether the current process is the
 * package's main process. In the main process, activateChannel either waits on ActivationChecker
 * or asks SceneAdSdk to prejudge the channel. A non-nature result leads to initIfNeeded and ad
 * display. A failed prejudgement falls back to scheduleActivation, which may fetch a channel
 * remotely and call startWithChannel. initIfNeeded sets the shared initialized flag, and
 * activateChannel, initIfNeeded and startWithChannel check it before running.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;
import com.obraren.tool.network.response.IResponse;

public class AdSdkBootstrap {

    /**
     * Set only by attach. Most methods read these without a null check, so attach must run before
     * anything else.
     */
    private static Application application;
    private static AdSdkConfig config;
    /**
     * Becomes true only after initIfNeeded has run its whole sequence. setupProcess resets it to
     * false in the main process before activation starts.
     */
    private static boolean initialized;

    public static Application getApplication() {
        return application;
    }

    public static AdSdkConfig getConfig() {
        return config;
    }


    /**
     * Runs once from attach. The main process picks the analytics mode, schedules checks at 5 s
     * and 13 s, and starts activation when AppInfoUtil.shouldActivate allows. Any other process
     * only runs config.postInit, and only when a channel is set, channel checking is on, and the
     * checker does not report a nature install on a nature channel.
     */
    private static void setupProcess() {
        NotificationActionHandler.init(application);

        String processName = AppPackageUtils.getProcessName(application);
        // Only the process named after the package takes the full path; other processes of the app
        // go to the else branch.
        if (processName.equals(application.getPackageName())) {
            // With no channel recorded, disableAndroidId is called with true; the activation paths
            // below later call it with false.
            if (TextUtils.isEmpty(AppInfoUtil.getChannel())) {
                SceneAdSdk.disableAndroidId(application, true);
            }

            ActivationChecker.check(new ActivationChecker.Callback() {
                @Override
                public void call(boolean nature) {
                    // True when either source reports a non-nature install and channel checking is
                    // enabled. For example, a nature channel flag with a checker result of false
                    // gives true when checking is on.
                    boolean realChannelMode = (!AppInfoUtil.isNatureChannel() || !nature)
                            && AppInfoUtil.isChannelCheckEnabled();
                    SensorsAnalytics.init(application, realChannelMode, AdSwitch.getEnabled());
                    EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + realChannelMode);
                }
            });

            // After 5 s, one extra event is sent, but only if MobAppActiveListener reports
            // activation.
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MobAppActiveListener.isActiveByMob()) {
                        EventReporter.trackSensorsEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }, 5000);
            // After 13 s, trackLaunchCount runs only in debug mode, and only when neither
            // activation source is set and verbose mode is off.
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MobAppActiveListener.isActiveByMob()) {
                        return;
                    }
                    if (DeviceInfo.isManualActive()) {
                        return;
                    }
                    if (Flags.isVerboseMode()) {
                        return;
                    }
                    if (Flags.isDebugMode()) {
                        EventReporter.trackLaunchCount();
                        SwitchableLog.write(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }, 13000);
            // Cleared before activateChannel so that its early return on initialized does not fire
            // on this path.
            initialized = false;
            if (AppInfoUtil.shouldActivate()) {
                activateChannel();
            }
        } else {
            // In a non-main process, no channel or channel checking turned off means nothing is
            // initialized here.
            if (!TextUtils.isEmpty(AppInfoUtil.getChannel())) {
                if (!AppInfoUtil.isChannelCheckEnabled()) {
                    return;
                }

                ActivationChecker.check(new ActivationChecker.Callback() {
                    @Override
                    public void call(boolean nature) {
                        if (nature && AppInfoUtil.isNatureChannel()) {
                            return;
                        }
                        config.postInit(application);
                    }
                });
            }
        }
    }

    /**
     * Runs the config sequence once: preInit, channel init for non-nature channels, analytics,
     * components, SDK, then postInit. initialized is set only after every step returns, so an
     * exception leaves it false and a later call tries again.
     */
    public static void initIfNeeded() {
        if (config != null && application != null) {
            if (!initialized) {
                config.preInit(application, false);
                if (!AppInfoUtil.isNatureChannel()) {
                    config.initForChannel(application);
                }

                EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                SensorsAnalytics.initialize(application);
                config.initComponents(application);
                config.initSdk(application, false);
                config.postInit(application);

                initialized = true;
            }
        }
    }

    /**
     * 延迟处理激活相关逻辑
     */
    private static void scheduleActivation() {
        // After 5 s on a worker thread, this acts only if the device was activated manually or
        // through MobAppActiveListener. It then fetches a key from RemoteApi and starts with the
        // channel in the reply.
        ThreadUtils.postToWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                boolean shouldInit = DeviceInfo.isManualActive() || MobAppActiveListener.isActiveByMob();
                EventReporter.trackElapsed(StringDecoder.decode("") + shouldInit,
                        StringDecoder.decode(shouldInit ? (MobAppActiveListener.isActiveByMob() ? "" : "") : ""));

                if (shouldInit) {
                    SceneAdSdk.disableAndroidId(application, false, false);
                    RemoteApi.getInstance().fetchByKey(StringDecoder.decode(MobAppActiveListener.isActiveByMob() ? "" : ""), new IResponse<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                // An empty or missing channel is ignored, and any exception while
                                // reading the reply is printed and swallowed, so the app stays
                                // uninitialized.
                                String channel = response.getString(StringDecoder.decode(""));
                                if (!TextUtils.isEmpty(channel)) {
                                    startWithChannel(channel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errCode, String errMsg) {
                            EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    });
                }
            }
        }, 5000);
    }


    /**
     * Does nothing once initialized. With a channel set and checking on, the ActivationChecker
     * result decides the outcome. Otherwise the SDK is pre-initialized in limited mode, and
     * SceneAdSdk.prejudgeNatureChannel decides.
     */
    public static void activateChannel() {
        if (initialized) {
            return;
        }

        if (!TextUtils.isEmpty(AppInfoUtil.getChannel()) && AppInfoUtil.isChannelCheckEnabled()) {
            EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

            // Nature channels get preInit with true before the check. Non-nature channels get
            // preInit with false later, inside initIfNeeded.
            if (AppInfoUtil.isNatureChannel()) {
                config.preInit(application, true);
            }

            ActivationChecker.check(new ActivationChecker.Callback() {
                @Override
                public void call(boolean nature) {
                    if (nature) {
                        EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

                        initIfNeeded();
                        prepareAdDisplay();

                        // On a nature channel, prepareAdDisplay and this check both skip, so no ad
                        // is shown even after init.
                        if (!AppInfoUtil.isNatureChannel()) {
                            EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                            AdDisplayHelper.show(getApplication());
                        }
                    }
                }
            });
        } else {
            EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            // The device ID is passed to the SDK only when AdSwitch is enabled.
            if (AdSwitch.getEnabled()) {
                SceneAdSdk.deviceId(DeviceIdHelper.getDeviceId(application));
            }

            config.preInit(application, true);
            config.initSdk(application, true);

            EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            SceneAdSdk.prejudgeNatureChannel((PrejudgeNatureBean responseData) -> {
                // A null reply or an empty activityChannel is treated as nature and handed to the
                // delayed scheduleActivation path.
                if (responseData == null || TextUtils.isEmpty(responseData.activityChannel)) {
                    // 渠道结果无效，按自然处理
                    AppInfoUtil.setNatureChannel(true);
                    EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    scheduleActivation();
                    return;
                }
                EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + responseData.activityChannel
                        + StringDecoder.decode("") + responseData.isNatureChannel);
                // The nature flag is stored before the code check, so a non-200 reply still
                // updates it.
                AppInfoUtil.setNatureChannel(responseData.isNatureChannel);
                // Only a 200 reply with a non-nature result sets the channel, marks the app
                // activated and initializes. A 200 reply with a nature result only logs, and any
                // other code schedules the delayed path.
                if (responseData.code == 200) {
                    if (!AppInfoUtil.isNatureChannel()) {
                        SceneAdSdk.disableAndroidId(application, false);
                        EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                        AppInfoUtil.setChannel(responseData.activityChannel);
                        SensorsAnalytics.registerStringSuperProperty(responseData.activityChannel);
                        AppInfoUtil.setActivated(true);
                        // initIfNeeded runs before config.activate. prepareAdDisplay waits for
                        // activate's success callback, and a failure does nothing.
                        initIfNeeded();
                        config.activate(application, true, responseData.activityChannel, responseData.isNatureChannel,
                                new IResponse<Object>() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        prepareAdDisplay();
                                    }

                                    @Override
                                    public void onFailure(String errCode, String errMsg) {

                                    }
                                });

                        if (!AppInfoUtil.isNatureChannel()) {
                            EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                            AdDisplayHelper.show(application);
                        }
                    } else {
                        EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    EventReporter.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    scheduleActivation();
                }
            });
        }
    }

    /**
     * Calls onActivated only for non-nature channels.
     */
    public static void prepareAdDisplay() {
        if (!AppInfoUtil.isNatureChannel()) {
            config.onActivated(application);
        }
    }

    /**
     * Starts with a channel fetched by scheduleActivation, and returns early before attach or once
     * initialized. Unlike initIfNeeded, it attaches the SDK with ad parameters from the tool
     * config service, preloads ads and passes the channel to config.onChannelReady. It does not
     * set initialized.
     */
    public static void startWithChannel(String channel) {
        if (config == null || application == null) {
            return;
        }

        if (initialized) {
            return;
        }

        String prefix = StringDecoder.decode(MobAppActiveListener.isActiveByMob() ? "" : "");
        EventReporter.trackElapsed(prefix + StringDecoder.decode(""), prefix + StringDecoder.decode("") + channel);
        config.preInit(application, false);
        SceneAdSdk.applicationAttach(application, ServiceRouter.getInstance().getToolConfigService().getAdParams());
        SceneAdSdk.preLoadAd();
        SensorsAnalytics.initialize(application);
        config.initComponents(application);
        config.initSdk(application, false);
        config.postInit(application);
        config.onChannelReady(application, channel);

        EventReporter.trackSensorsEventWithParams(DeviceInfo.getEventParams(), StringDecoder.decode(""));
        EventReporter.trackSensorsEventWithParams(DeviceInfo.getEventParams(), StringDecoder.decode(""));
    }

    /**
     * Entry point, to be called first. It stores both references, starts logging once, and marks
     * the start time used by elapsed events before setupProcess runs.
     */
    public static void attach(Application application, AdSdkConfig config) {
        AdSdkBootstrap.application = application;
        AdSdkBootstrap.config = config;

        if (!SwitchableLog.isInitialized()) {
            SwitchableLog.init(AdSwitch.getEnabled());
        }

        EventReporter.markStartTime();

        AdSwitch.getEnabled();
        setupProcess();
        // After 10 s, DeviceInfo is enabled and refreshed, which comes before the 13 s check
        // scheduled in setupProcess.
        ThreadUtils.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceInfo.setEnabled(true);
                DeviceInfo.refresh();
            }
        }, 10000);

        ServiceRouter.getInstance().getOSFunctionService().registerCallbacks(application);
    }
}
