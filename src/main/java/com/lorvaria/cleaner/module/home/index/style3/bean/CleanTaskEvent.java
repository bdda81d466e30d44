package com.lorvaria.cleaner.module.home.index.style3.bean;

/**
 * EventBus event posted when a clean task of the home list (junk clean, boost...) is done; the
 * home page then takes the task's item off its list and adds its score.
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
