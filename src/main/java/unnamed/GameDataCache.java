package unnamed;

import android.content.Context;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 游戏 SDK 的游戏数据，即分类标签页和游戏列表，从应用 files 目录中的 JSON 文件
 * 读出（游戏数据保存到那里之前为空）。
 */
public class GameDataCache {
    private static final String CLASSIFY_TABS_FILE = "cmgame_classify_tabs.json";
    private static final String GAME_LIST_FILE = "cmgame_game_list.json";

    private static volatile CmGameClassifyTabsInfo classifyTabsInfo;
    private static volatile CmGameSdkInfo sdkInfo;

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public static CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public static void loadClassifyTabs(Context context) {
        classifyTabsInfo = read(context, CLASSIFY_TABS_FILE, CmGameClassifyTabsInfo.class);
    }

    public static void loadGameList(Context context) {
        sdkInfo = read(context, GAME_LIST_FILE, CmGameSdkInfo.class);
    }

    private static <T> T read(Context context, String name, Class<T> type) {
        File file = new File(context.getFilesDir(), name);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
