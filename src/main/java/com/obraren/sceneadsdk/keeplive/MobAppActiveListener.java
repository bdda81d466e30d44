package com.obraren.sceneadsdk.keeplive;

import android.content.Context;

/**
 * 应用被 Mob 拉活的监听：记录本次进程是否由 Mob 拉起
 */
public class MobAppActiveListener {

    private static volatile boolean activeByMob;

    /**
     * 本次进程是否由 Mob 拉起
     */
    public static boolean isActiveByMob() {
        return activeByMob;
    }

    /**
     * Mob 拉起应用时回调
     */
    public void onAppActive(Context context) {
        activeByMob = true;
    }
}
