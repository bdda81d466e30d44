package com.lorvaria.cleaner.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * 重启应用（结束当前进程后重新打开首页）
 */
public class ProcessPhoenix {

    public static void restartApp(Context context) {
        AppUtils.relaunchApp(true);
    }
}
