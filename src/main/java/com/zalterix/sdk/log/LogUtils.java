package com.zalterix.sdk.log;

/**
 * 日志上传（单例见 {@link LogUtilsBase#getInstance()}）
 */
public class LogUtils extends LogUtilsBase {
}
