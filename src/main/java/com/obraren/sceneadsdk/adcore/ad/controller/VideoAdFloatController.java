package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.base.databinding.HuyiWindowVideoTipBinding;

/**
 * 视频广告播放时的悬浮提示：在屏幕顶部的悬浮窗里显示页面给的提示文案，视频结束时收起。
 * 没有悬浮窗权限时不显示。
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController ins;

    private final Context context;
    private HuyiWindowVideoTipBinding tipBinding;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (ins == null) {
            synchronized (VideoAdFloatController.class) {
                if (ins == null) {
                    ins = new VideoAdFloatController(context);
                }
            }
        }
        return ins;
    }

    /**
     * 显示提示，文案为空时不显示
     */
    public void showTip(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        if (tipBinding != null) {
            tipBinding.tvMessage.setText(tips);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            LogUtils.logw(null, "video tip: no overlay permission");
            return;
        }
        HuyiWindowVideoTipBinding binding = HuyiWindowVideoTipBinding.inflate(LayoutInflater.from(context));
        binding.tvMessage.setText(tips);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        try {
            getWindowManager().addView(binding.getRoot(), params);
            tipBinding = binding;
        } catch (RuntimeException e) {
            LogUtils.logw(null, "video tip: " + e.getMessage());
        }
    }

    /**
     * 收起提示
     */
    public void hideTip() {
        if (tipBinding == null) {
            return;
        }
        try {
            getWindowManager().removeView(tipBinding.getRoot());
        } catch (RuntimeException e) {
            LogUtils.logw(null, "video tip: " + e.getMessage());
        }
        tipBinding = null;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
