package com.obraren.sceneadsdk.base.services.function;

/**
 * 唤醒功能
 */
public final class FunctionWakeup {

    private FunctionWakeup() {
    }

    /**
     * 一个唤醒点
     */
    public interface Listener {
        /** 唤醒时去唤醒其他 */
        void wakeupOther();

        /** 唤醒成功 */
        void onWakeup();
    }
}
