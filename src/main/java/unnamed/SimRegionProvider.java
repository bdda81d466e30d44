/*
 * Reads the SIM card's country code from the telephony service and records it in the device info
 * JSON under sim_region.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimRegionProvider extends InfoCollector {

   /**
    * 运营商国家/地区 代码，例：us
    */
   private static final String SIM_REGION = "sim_region";

   public final Context context;

   public SimRegionProvider(Context context) {
      super(true, false);
      this.context = context;
   }

   @Override
   public boolean collect(JSONObject deviceInfo) throws JSONException {
      TelephonyManager telephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      String simCountryIso = telephonyManager.getSimCountryIso();
      // The value goes through JsonUtil.put, and the method returns true whatever code the SIM
      // reports.
      JsonUtil.put(deviceInfo, SIM_REGION, simCountryIso);
      return true;
   }
}
