/*
 * Mutable holder for one permission rule: fourteen private fields, each with a plain getter and
 * setter and no validation, so every field is null until set. setItems stores the given list
 * itself, so later changes to that list show through getItems.
 */
package unnamed;

import java.util.List;

/**
 * 权限规则子项
 */

public class PermissionRuleItem {

    /**
     * key, value and condition carry the same names as the ruleKey, ruleValue and ruleCondition
     * constants in PermissionConfig.
     */
    private String key;

    private String value;

    private String condition;

    private String id;

    /**
     * data, type, extra, action and activity match rule-file key names in PermissionConfig, where
     * the package key is spelled "package" rather than packageName.
     */
    private String data;

    private String type;

    private String extra;

    private String action;

    private String packageName;

    private String activity;

    /**
     * 子项列表
     */
    private List<String> items;

    /**
     * 描述
     */
    private String describe;

    /**
     * 条件关系
     */
    private String relation;

    /**
     * 权限码
     */
    private String permission;

    /**
     * Setters neither copy nor trim their argument, and passing null clears the field.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPermission() {
        return permission;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public String getActivity() {
        return activity;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this item.
     */
    public List<String> getItems() {
        return items;
    }

    public String getDescribe() {
        return describe;
    }

    public String getRelation() {
        return relation;
    }

    public String getCondition() {
        return condition;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

}
