// Stand-in for the games SDK's classification data: the tabs of the game list.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameClassifyTabsInfo {
    private List<CmGameClassifyTabInfo> tabs;

    public List<CmGameClassifyTabInfo> getTabs() {
        return tabs;
    }
}
