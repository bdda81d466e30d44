package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

/**
 * SDK 常量
 */
public interface IConstants {

    /**
     * 下载位置
     */
    interface y {
        /** 系统下载器保存文件的公共目录类型 */
        String e = Environment.DIRECTORY_DOWNLOADS;
        /** 下载任务记录所在的目录 */
        String b = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }
}
