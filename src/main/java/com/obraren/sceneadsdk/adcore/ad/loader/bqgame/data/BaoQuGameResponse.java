package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

/**
 * The games server's answer: whether the games show a pop-up when the user leaves a game.
 */
public class BaoQuGameResponse {
    private boolean exitPopupSwitch;

    public boolean isExitPopupSwitch() {
        return exitPopupSwitch;
    }

    public void setExitPopupSwitch(boolean exitPopupSwitch) {
        this.exitPopupSwitch = exitPopupSwitch;
    }
}
