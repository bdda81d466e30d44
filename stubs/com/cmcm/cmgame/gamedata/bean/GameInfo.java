// Stand-in for the games SDK's game entry (a game of the game list).
package com.cmcm.cmgame.gamedata.bean;

public class GameInfo {
    private String gameId;
    private String name;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }
}
