package com.obraren.content.info;

/**
 * The kind of a news feed item.
 */
public enum InfoType {
    Ad,
    INFO,
    IMAGE,
    VIDEO,
    UNKNOWN
}
