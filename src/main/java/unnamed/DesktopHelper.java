package unnamed;

import android.content.Context;

import com.obraren.tool.router.service.IToolDeskTopService;

/**
 * 在桌面模块已通过路由接入时启动它。
 */
public class DesktopHelper {

    public static void start(Context context) {
        IToolDeskTopService service = ServiceRouter.getInstance().getToolDeskTopService();
        if (service != null) {
            service.start(context);
        }
    }
}
