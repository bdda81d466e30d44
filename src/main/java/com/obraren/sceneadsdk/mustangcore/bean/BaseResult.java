package com.obraren.sceneadsdk.mustangcore.bean;

/**
 * 接口返回的结果（见 unnamed.BaseResultCallback）
 */
public class BaseResult {
}
