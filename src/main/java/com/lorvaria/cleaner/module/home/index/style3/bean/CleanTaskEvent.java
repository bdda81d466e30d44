package com.lorvaria.cleaner.module.home.index.style3.bean;

/**
 * 首页列表中的清理任务（垃圾清理、加速等）完成时发送的 EventBus 事件；
 * 首页随后把该任务的条目从列表中移除，并加上其分数。
 */
public class CleanTaskEvent {

    private final int actionType;

    public CleanTaskEvent(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }
}
