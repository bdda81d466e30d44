package unnamed;

import android.content.Context;

/**
 * 创建调试面板
 */
public class DebugPanelFactory {

    public static DebugPanel create(Context context) {
        return new DebugPanel(context);
    }
}
