// Stand-in for the games SDK's classification tab: titled categories, each naming its games by id.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameClassifyTabInfo {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public static class Category {
        private String title;
        private List<String> gameIds;

        public String getTitle() {
            return title;
        }

        public List<String> getGameIds() {
            return gameIds;
        }
    }
}
