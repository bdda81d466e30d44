package com.lorvaria.cleaner.module.home.index.bean;

import androidx.annotation.Keep;

/**
 * Config of the ad shown when the user presses back on the home screen.
 */
@Keep
public class Type10ConfigBean {

    /** whether the ad goes before the quit dialog */
    public boolean priorityAd;

    /** seconds between two back-press ads */
    public long adDuration;
}
