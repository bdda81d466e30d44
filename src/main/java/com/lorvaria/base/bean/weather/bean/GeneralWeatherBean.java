package com.lorvaria.base.bean.weather.bean;

/**
 * Weather data (the JSON the API returns); only the real-time weather is used for now
 */
public class GeneralWeatherBean {
    public RealTimeBean realTimeWeather;
}
