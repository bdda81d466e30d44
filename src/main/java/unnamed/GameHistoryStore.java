package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 玩过的游戏（以游戏 key 记，最近的在前）与累计时长
 */
public final class GameHistoryStore {

    private static final String PREFS_NAME = "game_history";
    private static final String KEY_HISTORY = "history";
    private static final String PREFIX_SECONDS = "seconds_";

    private GameHistoryStore() {
    }

    private static SharedPreferences preferences() {
        return AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static List<String> keys(SharedPreferences preferences) {
        List<String> keys = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                keys.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keys;
    }

    /**
     * 累加游戏时长，并把游戏移到历史最前
     */
    public static synchronized void addPlaySeconds(String playKey, int seconds) {
        SharedPreferences preferences = preferences();
        List<String> keys = keys(preferences);
        keys.remove(playKey);
        keys.add(0, playKey);
        preferences.edit()
                .putString(KEY_HISTORY, new JSONArray(keys).toString())
                .putInt(PREFIX_SECONDS + playKey, preferences.getInt(PREFIX_SECONDS + playKey, 0) + seconds)
                .apply();
    }

    /**
     * 历史中还在游戏列表里的游戏
     */
    public static synchronized List<GameInfo> getGames() {
        List<GameInfo> games = new ArrayList<>();
        for (String key : keys(preferences())) {
            GameInfo game = GameSdk.findGameById(key);
            if (game != null) {
                games.add(game);
            }
        }
        return games;
    }
}
