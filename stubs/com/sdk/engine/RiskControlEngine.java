// Stand-in for the risk-control engine SDK: no engine or server here; it keeps a random id for the install and hands it back.
package com.sdk.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class RiskControlEngine {

    private static final String PREFS_NAME = "risk_control_engine";
    private static final String KEY_AID = "aid";

    private static volatile SharedPreferences prefs;

    private RiskControlEngine() {
    }

    /**
     * @return 0 when started, -1 without a context
     */
    public static synchronized int init(Context context, AIDParams params) {
        if (context == null) {
            return -1;
        }
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return 0;
    }

    /**
     * Hands the AID to the callback on the main thread.
     *
     * @return 0 when the request is taken, -1 before {@link #init}, -2 without a callback
     */
    public static int getUUID(final AIDCallBack callBack) {
        final SharedPreferences p = prefs;
        if (p == null) {
            return -1;
        }
        if (callBack == null) {
            return -2;
        }
        String aid;
        synchronized (RiskControlEngine.class) {
            aid = p.getString(KEY_AID, null);
            if (aid == null) {
                aid = UUID.randomUUID().toString();
                p.edit().putString(KEY_AID, aid).apply();
            }
        }
        final String result = aid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFinish(result, 0);
            }
        });
        return 0;
    }
}
