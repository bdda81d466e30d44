package com.lorvaria.base.utils.date;

/**
 * {@link java.text.SimpleDateFormat} 使用的日期格式。
 */
public enum DateStyle {

    MM_DD_HH_MM_SS_EN("MM-dd HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
