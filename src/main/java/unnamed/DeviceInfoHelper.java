package unnamed;

import com.obraren.tool.router.service.IToolConfigService;

/**
 * 设备的统一标识
 */
public final class DeviceInfoHelper {

    private DeviceInfoHelper() {
    }

    /**
     * 设备的统一标识（OAID），取不到时为空
     */
    public static String getUniqueDeviceId() {
        IToolConfigService service = ServiceRouter.getInstance().getToolConfigService();
        return service == null ? "" : service.getOaid();
    }
}
