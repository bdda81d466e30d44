/*
 * Holds the app's privacy-agreement and ad-switch state as a lazy singleton, loading the agreement
 * flag and policy URL from PrefStore once when first created. checkPrivacyAgreed decides from that
 * flag and the channel attribution whether to run the caller's callback at once or show the
 * agreement dialog first; accepting saves the flag and turns ads off through setAdEnabled.
 * Refusing a changed policy or the back-press authorization dialog goes through logoutAndExit,
 * which clears stored state, finishes every activity and ends the process. refreshAdEnabled
 * recomputes the ad flag and only ever sets it true in the main process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementDialog;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementVChangeDialog;

import org.json.JSONObject;

public class PrivacyManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PrivacyManager instance;

    private AttributionManager appConfig;
    private PrefStore prefStore;
    private String policyUrl;

    private boolean privacyAgreed;
    /**
     * Stays false until refreshAdEnabled or setAdEnabled writes it.
     */
    private boolean adEnabled = false;

    /**
     * Agreement flag and policy URL are read from storage only here; afterwards the fields are the
     * in-memory copies this class updates.
     */
    private PrivacyManager() {
        appConfig = AttributionManager.getInstance();
        Application app = SceneAdSdk.getApplication();
        prefStore = new PrefStore(app, StringDecoder.decode(""));
        privacyAgreed = prefStore.getBoolean(StringDecoder.decode(""), false);
        policyUrl = prefStore.getString(StringDecoder.decode(""));
    }

    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * Trace: in a non-main process the flag is false; in the main process with agreement it is
     * false; without agreement and no activity channel it stays true; with a channel it takes
     * isNatureChannel().
     */
    public void refreshAdEnabled() {
        Context context = SceneAdSdk.getApplication();
        if (TextUtils.equals(AppPackageUtils.getProcessName(context), context.getPackageName())) {
            adEnabled = true;
            if (privacyAgreed) {
                adEnabled = false;
            } else if (!TextUtils.isEmpty(appConfig.getActivityChannel())) {
                adEnabled = appConfig.isNatureChannel();
            }
        } else {
            adEnabled = false;
        }
    }

    /**
     * Sends the current policyUrl and stores the URL from the response both in prefs and in the
     * field, so the next request uses it. Only show == 1 opens the change dialog, whose accept
     * action does nothing and whose refuse action logs out; request errors are ignored.
     */
    public void fetchPolicy(Activity activity) {
        PolicyRequester.getInstance().requestPolicy(policyUrl, (JSONObject response) -> {
            int show = response.optInt(StringDecoder.decode(""), 0);
            String url = response.optString(StringDecoder.decode(""));
            String text = response.optString(StringDecoder.decode(""));
            prefStore.putString(StringDecoder.decode(""), url);
            policyUrl = url;
            if (show == 1) {
                PrivacyAgreementVChangeDialog.show(activity, text, () -> {},
                        () -> onPrivacyRefused(activity));
            }
        }, (VolleyError error) -> {});
    }

    private void onPrivacyRefused(Activity activity) {
        logoutAndExit(activity);
    }

    /**
     * Acts only on a true-to-false change: with adEnabled true and enabled false, it pushes false
     * to AdSwitchController and AdConfigStore and, if autoTrigger is set and no attribution is
     * saved, starts a prejudge whose result is discarded. Any other pair only updates the field.
     */
    public void setAdEnabled(boolean enabled, boolean autoTrigger) {
        boolean shouldTrigger = isAdEnabled() && !enabled;
        this.adEnabled = enabled;
        if (shouldTrigger) {
            AdSwitchController.getInstance().setEnabled(enabled);
            AdConfigStore.getInstance(SceneAdSdk.getApplication()).setAdEnabled(enabled);
            if (autoTrigger && !AttributionManager.getInstance().isAttributionSaved()) {
                AttributionManager.getInstance().fetchPrejudge(new PrejudgeCallback() {
                    @Override
                    public void onResult(PrejudgeNatureBean data) {
                    }
                }, true);
            }
        }
    }

    /**
     * While a logout is in progress the request is parked with DeviceActivateManager and nothing
     * else runs. Otherwise: agreed completes at once; a known non-nature channel completes; a
     * nature channel shows the dialog; an unknown channel waits for fetchPrejudge and then applies
     * the same choice, so the callback may arrive asynchronously.
     */
    public void checkPrivacyAgreed(Activity activity, AgreementCallback callback) {
        if (DeviceActivateManager.getInstance().isLogoutStarted()) {
            DeviceActivateManager.getInstance().setPendingAction(activity, callback);
            return;
        }
        if (privacyAgreed) {
            callback.onComplete();
        } else if (!TextUtils.isEmpty(appConfig.getActivityChannel())) {
            if (!appConfig.isNatureChannel()) {
                callback.onComplete();
                return;
            }
            showAgreementDialog(activity, callback);
        } else {
            appConfig.fetchPrejudge(new PrejudgeCallback() {
                @Override
                public void onResult(PrejudgeNatureBean bean) {
                    if (bean.isNatureChannel) {
                        showAgreementDialog(activity, callback);
                    } else {
                        callback.onComplete();
                    }
                }
            }, false);
        }
    }

    /**
     * An agreed result from handleRequest parks the callback instead of showing anything.
     * Otherwise onStep(0) fires before the dialog, accept fires onStep(1) then onComplete, and
     * refuse fires only onStep(2), so onComplete is never called on refusal.
     */
    private void showAgreementDialog(Activity activity, AgreementCallback callback) {
        DeviceActivateManager.getInstance().handleRequest(new AgreementStatusListener() {
            @Override
            public void onResult(boolean agreed) {
                if (agreed) {
                    DeviceActivateManager.getInstance().setPendingAction(activity, callback);
                    return;
                }
                PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
                callback.onStep(0);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set and saved before setAdEnabled and the callbacks, so
                        // isPrivacyAgreed is already true inside them.
                        privacyAgreed = true;
                        prefStore.putBoolean(StringDecoder.decode(""), true);
                        setAdEnabled(false, true);
                        callback.onStep(1);
                        callback.onComplete();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        callback.onStep(2);
                    }
                });
            }

            @Override
            public void onContinue() {}
        });
    }

    public void showBackPrivacyDialog(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.show(activity, () -> {}, () -> onBackPressedLogout(activity));
    }

    private void onBackPressedLogout(Activity activity) {
        logoutAndExit(activity);
    }

    /**
     * Clears the stored agreement flag and policy URL; the in-memory fields keep their values,
     * which the process exit makes irrelevant.
     */
    private void logoutAndExit(Activity activity) {
        prefStore.putBoolean(StringDecoder.decode(""), false);
        prefStore.putString(StringDecoder.decode(""), null);
        LogoutHintActivity.logoutOperating(activity);
        DeviceActivateManager.getInstance().setLogoutStarted(false);
        DeviceActivateManager.getInstance().finishPending(false);
        ActivityUtils.finishAllActivities();
        // Exit is posted 100 ms later on the main thread so the activity finishing queued just
        // before can start running first.
        MainThreadExecutor.postDelayed(() -> System.exit(0), 100L);
    }
}
