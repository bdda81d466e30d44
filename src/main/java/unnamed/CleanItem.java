package unnamed;

import android.net.Uri;

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter;
import com.lorvaria.cleaner.R;

import kotlin.Pair;

/**
 * A clean task of the style-4 home list (junk clean, boost, virus scan...): what it shows, the score
 * it adds when done, and the action (route) it opens.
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

    /** Opens the task's page and notes the time the task was done. */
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

    /** the figure shown, as {number, unit} */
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

    /** 1: plain, 2: with a figure, 3: with a warning */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** whether the item's button pulses */
    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }
}
