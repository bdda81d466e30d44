package com.lorvaria.cleaner.utils;

/**
 * 首页清理视图的状态：最近清理过垃圾时为 NORMAL，有垃圾待清理时
 * 为 CLEAN。
 */
public enum HomeCleanViewState {
    NORMAL,
    CLEAN
}
