package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板：一个列出各调试页标题的对话框，点击一项打开那一页
 */
public class DebugPanel {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    DebugPanel(Context context) {
        this.context = context;
    }

    /**
     * 追加一页
     */
    public void addModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
    }

    /**
     * 面板只显示这一页
     */
    public void bindModel(DebugModel model) {
        models.clear();
        addModel(model);
    }

    /**
     * 在 Activity 上弹出面板；创建时给的不是 Activity 时用最上层的 Activity，没有则不弹
     */
    public void show() {
        final Activity host = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (host == null) {
            return;
        }
        String[] titles = new String[models.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = models.get(i).getTitle();
        }
        new AlertDialog.Builder(host)
                .setItems(titles, (dialog, which) -> models.get(which).open(host))
                .show();
    }
}
