package com.lorvaria.base.bean.weather.bean;

/**
 * 实时天气
 */
public class RealTimeBean {
    /** 天气描述 */
    public String skycon;
    /** 天气类型（如 CLEAR_DAY、LIGHT_RAIN），用来选图标 */
    public String skyconType;
    /** 温度 */
    public int temperature;
    /** 日出时间 时:分 */
    public String sunriseTime;
    /** 日落时间 时:分 */
    public String sunsetTime;
}
