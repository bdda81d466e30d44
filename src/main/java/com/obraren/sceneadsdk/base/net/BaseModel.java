package com.obraren.sceneadsdk.base.net;

import java.io.Serializable;

/**
 * 接口返回数据模型的基类
 */
public class BaseModel implements Serializable {
}
