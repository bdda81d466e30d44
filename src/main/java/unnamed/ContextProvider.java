package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 游戏 SDK 读取已保存游戏数据所用的 context（应用的文件）。
 */
public class ContextProvider {

    /** 读取已保存分类标签页所用的 context */
    public static Context forClassifyTabs() {
        return Utils.getApp();
    }

    /** 读取已保存游戏列表所用的 context */
    public static Context forGameList() {
        return Utils.getApp();
    }
}
