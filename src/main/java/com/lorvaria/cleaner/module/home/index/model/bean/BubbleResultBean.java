package com.lorvaria.cleaner.module.home.index.model.bean;

import androidx.annotation.Keep;

/**
 * The bubbles the server puts over the home page (read from its answer by Gson).
 */
@Keep
public class BubbleResultBean {
}
