/*
 * Singleton that gates requests on device-activation state. Its notice and cancel-account flags
 * are read from storage at construction. handleRequest answers a callback at once or queues it
 * until onActivateResult arrives. A successful result persists the new flags, opens the app-stop
 * or logout-hint page, and then answers the queued callbacks. Callbacks held for the logout hint,
 * or a pending privacy check, are resumed or dropped by finishPending.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.operation.AppStopOperationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceActivateManager {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Created lazily by getInstance.
     */
    private static DeviceActivateManager instance;
    private DeviceActivateBean activateBean;
    /**
     * When true, every handleRequest opens the app-stop page and answers true.
     */
    private boolean noticeShown = false;
    private boolean logoutStarted = false;
    /**
     * Mirrors what saveCancelStatus last persisted through CancelStatusStore.
     */
    private boolean cancelAccount;
    private boolean canCancel;
    /**
     * Set by setPendingAction only when no notice is shown and the account can be cancelled;
     * finishPending consumes and clears it.
     */
    private Activity pendingActivity;
    private AgreementCallback pendingCallback;
    // Callbacks waiting for the activation result
    private List<AgreementStatusListener> waitingCallbacks;
    // Callbacks resumed once the logout hint flow is finished
    private List<AgreementStatusListener> cancelCallbacks;

    private DeviceActivateManager(){
        // Initial flags come from two stores and default to false when nothing is stored.
        AttributionStore store = new AttributionStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        noticeShown = store.getBoolean(StringDecoder.decode(""), false);
        store = new AttributionStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        cancelAccount = store.getBoolean(StringDecoder.decode(""), false);
        canCancel = store.getBoolean(StringDecoder.decode(""), false);

        // Each single add or clear call on these lists is synchronized on the list.
        waitingCallbacks = Collections.synchronizedList(new ArrayList<AgreementStatusListener>());
        cancelCallbacks = Collections.synchronizedList(new ArrayList<AgreementStatusListener>());
    }

    /**
     * The second null check under the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every queued callback gets the same result, and the list is then emptied so a later
     * activation result cannot answer them a second time.
     */
    private void notifyWaitingCallbacks(boolean result){
        for(AgreementStatusListener item : waitingCallbacks){
            item.onResult(result);
        }
        waitingCallbacks.clear();
    }

    private void updateCancelState(DeviceActivateBean activateBean){
        boolean newCancelAccount = activateBean.isCancelAccount;
        boolean newCanCancel = activateBean.isCanCancel;
        Long applyCancelTime = activateBean.applyCancelTime;
        // A missing apply time is persisted as 0.
        long applyTime = applyCancelTime == null ? 0 : applyCancelTime;
        saveCancelStatus(newCancelAccount, newCanCancel, applyTime);
    }

    /**
     * Reads activateBean, so it must be assigned first; onActivateResult does that before calling
     * here.
     */
    private void setNoticeShown(boolean noticeShown) {
        this.noticeShown = noticeShown;
        AttributionStore store = new AttributionStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        store.putBoolean(StringDecoder.decode(""), noticeShown);
        store.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        store.putString(StringDecoder.decode(""), activateBean.noticeContent);
    }

    private void openAppStopPage(){
        LogUtils.logi(TAG, StringDecoder.decode(""));
        // Set before the page starts; isLogoutStarted reads it and only setLogoutStarted resets
        // it.
        logoutStarted = true;
        AppStopOperationActivity.start(SceneAdSdk.getApplication());
    }

    private void openLogoutHintPage(){
        LogUtils.logi(TAG, StringDecoder.decode(""));
        logoutStarted = true;
        LogoutHintActivity.start(SceneAdSdk.getApplication());
    }

    public void handleRequest(AgreementStatusListener callback) {
        LogUtils.logi(TAG, StringDecoder.decode("") + noticeShown);

        // A shown notice takes precedence over cancel state. With neither set, a known activation
        // result or isAdEnabled answers false now. Otherwise the callback waits for
        // onActivateResult.
        if (noticeShown) {
            openAppStopPage();
            callback.onResult(true);
        } else {
            if(cancelAccount){
                if (canCancel){
                    // Only a cancelable account keeps the callback for a later onContinue from
                    // finishPending; the caller still gets onResult(true) right away.
                    cancelCallbacks.add(callback);
                }
                openLogoutHintPage();
                callback.onResult(true);
            }else{
                if(activateBean != null || PrivacyManager.getInstance().isAdEnabled()){
                    LogUtils.logi(TAG, StringDecoder.decode(""));

                    callback.onResult(false);
                } else {
                    // No activation result yet and ads not enabled, so the answer is deferred to
                    // onActivateResult.
                    waitingCallbacks.add(callback);

                    LogUtils.logi(TAG, StringDecoder.decode(""));
                }
            }
        }
    }

    public boolean isOperationBlocked() {
        return noticeShown || cancelAccount;
    }

    /**
     * When needDoPending is set, a pending activity takes precedence and its privacy check is
     * rerun; otherwise each held cancel callback gets onContinue. In every case the held callbacks
     * and the pending action are cleared, so passing false simply drops them.
     */
    public void finishPending(boolean needDoPending) {
        if(needDoPending) {
            if (pendingActivity != null) {
                PrivacyManager.getInstance().checkPrivacyAgreed(pendingActivity, pendingCallback);
            }else{
                for(AgreementStatusListener item : cancelCallbacks){
                    item.onContinue();
                }
            }
        }
        cancelCallbacks.clear();
        pendingActivity = null;
        pendingCallback = null;
    }

    public boolean isLogoutStarted() {
        return logoutStarted;
    }

    public void setLogoutStarted(boolean logoutStarted) {
        this.logoutStarted = logoutStarted;
    }

    /**
     * Updates the in-memory flags and persists them together with applyTime.
     */
    public void saveCancelStatus(boolean newCancelAccount, boolean newCanCancel, long applyTime) {
        this.cancelAccount = newCancelAccount;
        this.canCancel = newCanCancel;
        CancelStatusStore.getInstance(SceneAdSdk.getApplication()).save(newCancelAccount, newCanCancel, applyTime);
    }

    /**
     * Ignored while a notice is shown or when the account cannot be cancelled.
     */
    public void setPendingAction(Activity activity, AgreementCallback callback) {
        if(noticeShown){
            return;
        }
        if(!canCancel){
            return;
        }
        pendingActivity = activity;
        pendingCallback = callback;
    }

    public void onActivateResult(DeviceActivateBean activateBean) {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        // A null bean or any code other than 200 fails all waiting callbacks with false and leaves
        // the stored state unchanged.
        if (activateBean == null || activateBean.code != 200) {
            notifyWaitingCallbacks(false);
            LogUtils.logi(TAG, StringDecoder.decode("") + (activateBean != null ? activateBean.code : null));
            return;
        }
        // Kept so that later handleRequest calls without blocking flags answer false immediately.
        this.activateBean = activateBean;

        setNoticeShown(activateBean.isShowNotice);
        updateCancelState(activateBean);

        // Pages open only when some callback is waiting. If the notice is shown, the cancel branch
        // is skipped.
        if(waitingCallbacks != null && waitingCallbacks.size() > 0) {
            if(activateBean.isShowNotice){
                openAppStopPage();
            }else if(activateBean.isCancelAccount){
                // canCancel here is the value updateCancelState just saved.
                if(canCancel) {
                    for (AgreementStatusListener item : this.waitingCallbacks) {
                        cancelCallbacks.add(item);
                    }
                }
                openLogoutHintPage();
            }
            // Example: isShowNotice false with isCancelAccount true gives every waiting callback
            // true, and with canCancel they also stay held for onContinue.
            notifyWaitingCallbacks(activateBean.isShowNotice || activateBean.isCancelAccount);
        }
    }

}
