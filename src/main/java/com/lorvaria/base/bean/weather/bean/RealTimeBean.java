package com.lorvaria.base.bean.weather.bean;

/**
 * Real-time weather
 */
public class RealTimeBean {
    /** Weather description */
    public String skycon;
    /** Weather type (e.g. CLEAR_DAY, LIGHT_RAIN), used to pick the icon */
    public String skyconType;
    /** Temperature */
    public int temperature;
    /** Sunrise time, hour:minute */
    public String sunriseTime;
    /** Sunset time, hour:minute */
    public String sunsetTime;
}
