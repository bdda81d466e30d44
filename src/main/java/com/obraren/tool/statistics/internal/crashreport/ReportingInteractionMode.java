package com.obraren.tool.statistics.internal.crashreport;

/**
 * 发生崩溃后如何告知用户
 */
public enum ReportingInteractionMode {
    /** 不提示 */
    SILENT,
    /** 发通知 */
    NOTIFICATION
}
