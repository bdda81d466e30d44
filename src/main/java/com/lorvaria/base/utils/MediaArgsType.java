package com.lorvaria.base.utils;

/**
 * The kind of media a media store query asks for.
 */
public enum MediaArgsType {
    VIDEO
}
