/*
 * Looks up trunk and branch names in two string-array resources loaded by init, turning an integer
 * into an index by modulo 10 for trunks and modulo 12 for branches. init must run before any name
 * lookup, since both arrays stay null until then; getGanzhiName joins the two names for one year.
 */
package unnamed;

import android.content.Context;

import com.haibin.calendarview.R;

/**
 * 干支的工具类
 */
public final class GanzhiUtil {

    /**
     * Null until init runs; the name lookups index them directly.
     */
    private static String[] trunkNames;
    private static String[] branchNames;

    /**
     * 加载天干、地支的名字，只加载一次。
     */
    public static void init(Context context) {
        // Only trunkNames is checked, but both arrays are assigned together, so later calls do
        // nothing.
        if (trunkNames != null) {
            return;
        }
        trunkNames = context.getResources().getStringArray(R.array.trunk_string_array);
        branchNames = context.getResources().getStringArray(R.array.branch_string_array);
    }
    /**
     * 获取地支所位于的序数（从0起）。
     */
    public static int getBranchIndex(int trunk) {
//        求模
        int mod = trunk % 12;
//        返回 mod 等于 0 ？ 11 ： mod - 1;
        return mod == 0 ? 11 : mod - 1;
    }
    /**
     * 该天干的名字。
     */
    public static String getTrunkName(int trunk) {
        // getTruckIndex maps 1 to 0, 4 to 3 and any multiple of 10 to 9, so 1984 gives 3; a
        // negative argument gives a negative index.
        return trunkNames[getTruckIndex(trunk)];
    }
    /**
     * 该地支的名字。
     */
    public static String getBranchName(int trunk) {
        // getBranchIndex works the same way with 12, multiples of 12 going to 11; 1984 % 12 is 4,
        // giving index 3.
        return branchNames[getBranchIndex(trunk)];
    }
    /**
     * 获取天干所位于的序数（从0起）。
     */
    public static int getTruckIndex(int branch) {
//        求模
        int mod = branch % 10;
//        返回 mod 等于 0 ？ 9 ： mod - 1;
        return mod == 0 ? 9 : mod - 1;
    }


    /**
     * 干支的名字。
     */
    public static String getGanzhiName(int year) {

        String g = GanzhiUtil.getTrunkName(year);
        String z = GanzhiUtil.getBranchName(year);
        // The trunk name is passed first and the branch name second.
        return String.format("", g, z);
    }
}
