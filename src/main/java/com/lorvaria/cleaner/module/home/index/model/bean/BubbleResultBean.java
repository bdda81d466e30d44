package com.lorvaria.cleaner.module.home.index.model.bean;

import androidx.annotation.Keep;

/**
 * 服务端放在首页上的气泡（由 Gson 从接口返回中解析）。
 */
@Keep
public class BubbleResultBean {
}
