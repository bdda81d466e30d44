package com.obraren.sceneadsdk.adcore.logout;

/**
 * 注销提示页打开前执行的动作
 */
public interface IBeforeLogoutHint {
    void run();
}
