package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The games of a classification tab, sorted into the tab's titled categories.
 */
public class GameClassifySet {
    private final Map<String, List<GameInfo>> gamesByTitle = new LinkedHashMap<>();

    /**
     * Sorts the games into the tab's categories (a category keeps the order of its game ids; an id with no game is
     * left out).
     */
    public GameClassifySet buildCategories(List<GameInfo> games, CmGameClassifyTabInfo tabInfo) {
        gamesByTitle.clear();
        if (tabInfo.getCategories() == null) {
            return this;
        }
        for (CmGameClassifyTabInfo.Category category : tabInfo.getCategories()) {
            List<GameInfo> categoryGames = new ArrayList<>();
            if (category.getGameIds() != null) {
                for (String gameId : category.getGameIds()) {
                    for (GameInfo game : games) {
                        if (TextUtils.equals(gameId, game.getGameId())) {
                            categoryGames.add(game);
                            break;
                        }
                    }
                }
            }
            gamesByTitle.put(category.getTitle(), categoryGames);
        }
        return this;
    }

    /**
     * The games of the category with that title, or null when the tab has no such category.
     */
    public List<GameInfo> getGamesByCategoryTitle(String title) {
        return gamesByTitle.get(title);
    }
}
