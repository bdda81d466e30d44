package unnamed;

import android.net.Uri;

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter;
import com.lorvaria.cleaner.R;

import kotlin.Pair;

/**
 * 样式 4 首页列表的一个清理任务（垃圾清理、加速、病毒扫描……）：显示的内容、完成后
 * 增加的分数，以及它打开的动作（路由）。
 */
public class CleanItem implements MultiTypeAsyncAdapter.AdapterItem {

    private String title;
    private int actionType = -1;
    private Pair<String, String> sizeText;
    private String content;
    private String description;
    private int backgroundRes;
    private int iconRes;
    private Float score = 0f;
    private String actionText;
    private int itemType = 1;
    private boolean showAnim;

    @Override
    public int getType() {
        return R.layout.home_style4_list_item_layout;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    /** 打开任务的页面并记下任务完成的时间 */
    public void performClick() {
        try {
            RouteNavigator.getInstance().build(Uri.parse(actionText)).navigation();
            ExpiryStore.getInstance().putLong(System.currentTimeMillis(), title);
            EventTracker.recordItemClick(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /** 显示的数字，形如 {数字, 单位} */
    public void setSizeText(Pair<String, String> sizeText) {
        this.sizeText = sizeText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    /** 1：普通，2：带数字，3：带警告 */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** 条目的按钮是否有脉动效果 */
    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }
}
