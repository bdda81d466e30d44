package com.lorvaria.cleaner.utils;

/**
 * The state of the home page's clean view: NORMAL when the junk was cleaned lately, CLEAN when
 * there is junk to clean.
 */
public enum HomeCleanViewState {
    NORMAL,
    CLEAN
}
