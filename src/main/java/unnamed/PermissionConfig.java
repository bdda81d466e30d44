/*
 * Constants for a permission-repair feature: names of the JSON rule files, the JSON keys read from
 * them, numeric codes and levels, and a map from accessibility action names to
 * AccessibilityNodeInfo action values. The nested PermissionFileNames and BroadcastConfig classes
 * only group further constants. They are non-static inner classes, but their compile-time constant
 * fields are read through the class name without an instance. Several constants share a value
 * under two names, so code matching on the value treats them alike, while editing one leaves the
 * other unchanged.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限修复相关的配置信息
 */

public class PermissionConfig {

    /**json的key相关的字段*/
    public static final String version = "version";

    /**
     * 权限相关的文件
     */
    public class PermissionFileNames {

        /**
         * 权限规则配置文件
         */
        public static final String permissionRulesFile = "permission_rules.json";

        /**
         * 权限进程配置文件
         */
        public static final String permissionProcessFile = "permission_process.json";

        /**
         * 权限意图码配置文件
         */
        public static final String permissionIntentFile = "permission_intent.json";

        /**
         * 权限操作配置文件
         */
        public static final String permissionActionFile = "permission_action.json";

        /**
         * rom匹配规则配置文件
         */
        public static final String romMatchConfigFile = "rom_match_config.json";

        /**
         * 谷歌相册包名
         */
        public static final String googlePhotosPackage = "com.google.android.apps.photos";

        /**
         * 谷歌+包名
         */
        public static final String googlePlusPackage = "com.google.android.apps.plus";
    }

    /**
     * 校正配置字段
     */
    public static final String correctTextKey = "correct_text";
    /**
     * More key names for correction entries, alongside correctTextKey above.
     */
    public static final String identifyNodeKey = "identify_node";
    public static final String allowSkipKey = "allow_skip";
    /**
     * codeSeven and codeSevenAlt are both 7, and codeOneHundredOne and codeOneHundredOneAlt are
     * both 101. A switch cannot list both names of a pair, since duplicate case labels do not
     * compile.
     */
    public static final int codeSeven = 7;
    public static final int codeOneHundredOne = 101;
    public static final int codeOneHundredTwo = 102;
    /**
     * Chinese display titles for a frequently asked questions page and a terms of service page.
     */
    public static final String faqTitle = "常见问题";
    public static final String termsTitle = "服务条款";
    public static final int codeSix = 6;
    public static final int codeSevenAlt = 7;
    public static final int codeOneHundredOneAlt = 101;


    /**
     * rom信息的配置文件
     */
    public static final String romInfoFile = "rom_info_data.json";

    /**
     * rom
     */
    public static final String romItems = "rom_items";
    /**
     * romFeatureItems and appFeatureItems are the same string "feature_items", as are
     * ruleKey/appRuleKey, ruleValue/appRuleValue and ruleCondition/appRuleCondition, so ROM and
     * app entries use the same inner key names.
     */
    public static final String romFeatureItems = "feature_items";
    public static final String romId = "rom_id";
    public static final String romName = "rom_name";

    /**
     * A rule is described by a key, value and condition triple, the same three fields
     * PermissionRuleItem carries.
     */
    public static final String ruleKey = "key";
    public static final String ruleValue = "value";
    public static final String ruleCondition = "condition";

    /**
     * app信息的配置文件
     */
    public static final String appInfoFile = "permission/app_info_data.json";

    /**
     * app相关
     */
    public static final String appItems = "app_items";
    /**
     * App entries add pkg_name to the feature_items, key, value and condition names they share
     * with ROM entries.
     */
    public static final String appFeatureItems = "feature_items";
    public static final String appId = "app_id";
    public static final String appName = "app_name";
    public static final String pkgName = "pkg_name";
    public static final String appRuleKey = "key";
    public static final String appRuleValue = "value";
    public static final String appRuleCondition = "condition";

    /**
     * 等级1
     */
    public static final int levelOne = 1;
    /**
     * 等级2
     */
    public static final int levelTwo = 2;

    /**
     * 定位值
     */
    public static final String locateNode = "locate_node";

    /**
     * 等级3
     */
    public static final int levelThree = 3;

    /**
     * 滚动规则值
     */
    public static final String scrollNode = "scroll_node";

    /**
     * 检测node
     */
    public static final String checkNode = "check_node";

    /**
     * 等级4
     */
    public static final int levelFour = 4;

    /**
     * 正确的权限状态
     */
    public static final String correctStatus = "correct_status";

    /**
     * 等级6
     */
    public static final int levelSix = 6;

    /**
     * 列表中的item的下标
     */
    public static final String itemIndex = "item_index";

    /**
     * id
     */
    public static final String idKey = "id";

    /**
     * 滚动次数
     */
    public static final String scrollTimes = "scroll_times";

    /**
     * 权限描述
     */
    public static final String describe = "describe";

    /**
     * 等级5
     */
    public static final int levelFive = 5;

    /**
     * 操作节点
     */
    public static final String operationNode = "operation_node";

    /**
     * 权限意图码规则配置文件
     */
    public static final String intentFile = "permission/intent_info_data.json";

    public static final String behavior = "behavior";
    public static final String intentItems = "intent_items";

    /**
     * 无障碍节点操作名称对应的action码(不是权限码)
     */
    public static final Map<String, Integer> actionFlags = new HashMap<String, Integer>();
    static {
        // The map is filled only on API 16 and up. On older versions it stays empty and every get
        // returns null, so callers must handle a missing action.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            // Each value is a distinct single bit (1, 2, 4 … 128), matching the
            // AccessibilityNodeInfo constants named inline. Names are lower-case with no
            // separators, e.g. "longclick" maps to 32, so lookups must use that exact spelling.
            actionFlags.put("click", 16/*AccessibilityNodeInfo.ACTION_CLICK*/);
            actionFlags.put("select", 4/*AccessibilityNodeInfo.ACTION_SELECT*/);
            actionFlags.put("focus", 1/*AccessibilityNodeInfo.ACTION_FOCUS*/);
            actionFlags.put("clearfocus", 2/*AccessibilityNodeInfo.ACTION_CLEAR_FOCUS*/);
            actionFlags.put("clearselection", 8/*AccessibilityNodeInfo.ACTION_CLEAR_SELECTION*/);
            actionFlags.put("longclick", 32/*AccessibilityNodeInfo.ACTION_LONG_CLICK*/);
            actionFlags.put("accessibilityfocus", 64/*AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS*/);
            actionFlags.put("clearaccessibilityfocus", 128/*AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS*/);
        }
    }


    /**
     * 权限action配置文件
     */
    public static final String actionFile = "permission/action_info_data.json";

    public static final String title = "title";

    /**
     * 权限action子项
     */
    public static final String actionItems = "action_items";

    /**
     * 是否需要等待弹框
     */
    public static final String needWaitWindow = "need_wait_window";

    /**
     * 是否需要等待累计时间
     */
    public static final String needWaitTime = "need_wait_time";

    /**
     * 标识
     */
    public static final String idName = "id_name";
    /**
     * 类型
     */
    public static final String type = "type";
    /**
     * 优先级
     */
    public static final String priorityKey = "priority";

    /**
     * Same values as levelOne to levelFive; there is no alternate for levelSix.
     */
    public static final int levelOneAlt = 1;
    public static final int levelTwoAlt = 2;
    public static final int levelThreeAlt = 3;
    public static final int levelFourAlt = 4;
    public static final int levelFiveAlt = 5;

    /**
     * 控件查找的文本
     */
    public static final String findTexts = "find_texts";
    /**
     * 条件关系
     */
    public static final String relation = "relation";
    /**
     * 即类名规则中要查找的类名
     */
    public static final String className = "class_name";
    /**
     * 父view查找层级
     */
    public static final String parentDeep = "parent_deep";
    /**
     * 查找目标的下标
     */
    public static final String childIndex = "child_index";

    /**
     * 权限流程配置文件
     */
    public static final String processFile = "permission/process_info_data.json";
    /**
     * processFile, intentFile, actionFile, appInfoFile and rulesFile all sit under the permission/
     * folder, while the PermissionFileNames entries and romInfoFile have no folder prefix.
     */
    public static final String processItems = "process_items";
    public static final String processId = "process_id";
    public static final String intentId = "intent_id";
    public static final String actionId = "action_id";

    /**
     * equalsSign is "=", and rom and app are plain words; they are kept here as shared literals,
     * not as file names.
     */
    public static final String extra = "extra";
    public static final String rom = "rom";
    public static final String equalsSign = "=";
    public static final String app = "app";

    /**
     * 规则配置文件
     */

    public static final String rulesFile = "permission/rules_config.json";

    /**
     * Three distinct package keys, "package", "package1" and "package2"; packageName holds the
     * unnumbered one.
     */
    public static final String ruleItems = "rule_items";
    public static final String data = "data";
    public static final String action = "action";
    public static final String activity = "activity";
    public static final String packageName = "package";
    public static final String packageName1 = "package1";
    public static final String packageName2 = "package2";

    /**
     * 广播配置
     */
    public class BroadcastConfig {

        /**
         * 自动回复通知广播
         */
        public static final String broadcastAutoReplyKey = "broadcast_notify_auto_reply";

    }

}
