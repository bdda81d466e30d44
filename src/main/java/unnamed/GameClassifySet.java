package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个分类标签页的游戏，按该标签页带标题的类别分好。
 */
public class GameClassifySet {
    private final Map<String, List<GameInfo>> gamesByTitle = new LinkedHashMap<>();

    /**
     * 把游戏分到标签页的各类别中（类别保持其游戏 id 的顺序；没有对应游戏的 id
     * 被略去）。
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
     * 该标题类别下的游戏；标签页没有此类别时为 null。
     */
    public List<GameInfo> getGamesByCategoryTitle(String title) {
        return gamesByTitle.get(title);
    }
}
