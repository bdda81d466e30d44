package com.obraren.content.info;

/**
 * The text size of the news feed.
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
