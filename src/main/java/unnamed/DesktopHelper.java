package unnamed;

import android.content.Context;

import com.obraren.tool.router.service.IToolDeskTopService;

/**
 * Starts the desktop module, where it is routed in.
 */
public class DesktopHelper {

    public static void start(Context context) {
        IToolDeskTopService service = ServiceRouter.getInstance().getToolDeskTopService();
        if (service != null) {
            service.start(context);
        }
    }
}
