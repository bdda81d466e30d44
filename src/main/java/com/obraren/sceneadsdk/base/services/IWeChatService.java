package com.obraren.sceneadsdk.base.services;

import unnamed.AppContextProvider;

/**
 * SDK 模块服务，由 ServiceLocator 按类名加载实现
 */
public interface IWeChatService extends AppContextProvider {
}
