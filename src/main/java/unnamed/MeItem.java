package unnamed;

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter;
import com.lorvaria.cleaner.R;

/**
 * “我的”页面列表中的一项：标题、图标、有新内容时的红点标记，以及
 * 点击后打开的页面。
 */
public class MeItem implements MultiTypeAsyncAdapter.AdapterItem {

    private String title;
    private int icon;
    private boolean needRedMark;
    private String jumpPath;

    @Override
    public int getType() {
        return R.layout.me_list_item_layout;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNeedRedMark(boolean needRedMark) {
        this.needRedMark = needRedMark;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }
}
