package com.lorvaria.base.bean.weather.bean;

/**
 * 天气数据（接口返回的 json），目前只用到实时天气
 */
public class GeneralWeatherBean {
    public RealTimeBean realTimeWeather;
}
