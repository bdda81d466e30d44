// Stand-in for the games SDK's game list data.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameSdkInfo {
    private List<GameInfo> gameList;

    public List<GameInfo> getGameList() {
        return gameList;
    }
}
