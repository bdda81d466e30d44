/*
 * Supplies device identifiers to the QyCustomMade hook. The Android ID comes from ApiUrlBuilder,
 * the IMEI from Machine, and the OAID from the scene ad SDK's MDID info.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mcto.sspsdk.QyCustomMade;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

public final class DeviceInfoProvider extends QyCustomMade {

    private final Context appContext;

    public DeviceInfoProvider(@NonNull Context context) {
        // Holds the application context so a short-lived context passed in is not kept alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String getDevAndroidId() {
        return ApiUrlBuilder.getAndroidId(appContext);
    }

    @Override
    public String getDevImei() {
        return Machine.getIMEI(appContext);
    }

    @Override
    public boolean isCanUsePhoneAndroidId() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    @Override
    public String getOaid() {
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        // If the ad SDK has no MDID info, the base class OAID is returned instead.
        if (mdidInfo == null) {
            return super.getOaid();
        }
        return mdidInfo.getOaid();
    }
}
