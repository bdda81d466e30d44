/*
 * Holds one shared JSON object describing the SDK and host app, which fillDeviceInfo populates in
 * place.
 */
package unnamed;

import org.json.JSONObject;

public class SdkDeviceInfo {

   /**
    * getDeviceInfo hands out this same instance, so callers see the values only after
    * fillDeviceInfo runs.
    */
   private static JSONObject deviceInfo = new JSONObject();

   public static JSONObject getDeviceInfo() {
      return deviceInfo;
   }

   public static void fillDeviceInfo() {
      // Any throwable stops filling at that key and is swallowed, so keys put before the failure
      // remain.
      try {
         deviceInfo.put("sdk_version", "200");
         deviceInfo.put("sdk_version_name", "2.0.0_5.3.0");
         deviceInfo.put("app_name", OwnAppInfo.getAppName(ContextHolder.getContext()));
         deviceInfo.put("app_version",
            OwnAppInfo.getVersionCode(ContextHolder.getContext()) + "");
         deviceInfo.put("app_version_name", OwnAppInfo.getVersionName(ContextHolder.getContext()));
         deviceInfo.put("package", OwnAppInfo.getPackageName(ContextHolder.getContext()));
      } catch (Throwable ignore) {

      }
   }

}
