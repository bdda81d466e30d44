/*
 * Lazily created singleton wrapping several remote endpoints, each resolved through
 * ReportInfo.getApiUrl and sent with RequestFactory. Callers pass an IResponse that receives the
 * parsed result, except for syncTimestamp, which stores a fetched timestamp in ToolPrefs and stops
 * requesting once a non-zero value is saved.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;

public class RemoteApi {

   private static RemoteApi instance;

   private RemoteApi() {

   }

   /**
    * Double-checked locking: the synchronized block is entered only while the instance is still
    * null, and the inner check keeps two racing threads from both creating one.
    */
   public static RemoteApi getInstance() {
      if (instance == null) {
         synchronized (RemoteApi.class) {
            if (instance == null) {
               instance = new RemoteApi();
            }
         }
      }
      return instance;
   }

   public void reportUser(IResponse response) {
      String url = ReportInfo.getApiUrl(StringDecoder.decode(""));
      // Posts the user id from the config service as the only parameter.
      RequestFactory.post(url).addParam(
            StringDecoder.decode(""),
            ConfigManager.getInstance().getConfigService().getUserId())
         .execute(response);
   }

   public void queryStatus(IResponse<Boolean> response) {
      String url = ReportInfo.getApiUrl(StringDecoder.decode(""));
      RequestFactory.get(url).execute(response);
   }

   public void syncTimestamp() {
      long time = ToolPrefs.getLong(StringDecoder.decode(""));
      // A non-zero stored value means the timestamp was already synced, so no request is made;
      // otherwise each call requests it again until a non-zero value is stored.
      if (time != 0L) {
         return;
      }
      String url = ReportInfo.getApiUrl(StringDecoder.decode(""));
      RequestFactory.get(url).execute(new IResponse<JSONObject>() {
         @Override
         public void onSuccess(JSONObject jsonObject) {
            long timestamp = jsonObject.getLong(StringDecoder.decode(""));
            ToolPrefs.putLong(StringDecoder.decode(""), timestamp);
         }

         @Override
         public void onFailure(String s, String s1) {
            // Failures are only logged, with the second failure string as the message; nothing is
            // stored, so the next call retries.
            LogReporter.error(StringDecoder.decode(""), s1);
         }
      });
   }

   public void fetchByKey(String key, IResponse<JSONObject> response) {
      // The key is appended directly to the decoded path before the URL is resolved.
      String url = ReportInfo.getApiUrl(
            StringDecoder.decode("") + key);
      RequestFactory.get(url).execute(response);
   }

   public void submitSigned(String key, boolean flag, IResponse<Object> response) {
      org.json.JSONObject jsonObject = new org.json.JSONObject();
      try {
         jsonObject.put(StringDecoder.decode(""), key);
         jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());
         // The flag is sent inverted as a number, true as 0 and false as 1.
         jsonObject.put(StringDecoder.decode(""), flag ? 0 : 1);
         // The body, holding the key and the current time in milliseconds, is signed as a string
         // and posted as a single parameter; a JSON failure skips the request and never calls the
         // response.
         String signed = SceneAdSdk.signRequestBody(jsonObject.toString());
         String url = ReportInfo.getApiUrl(StringDecoder.decode(""));
         RequestFactory.post(url)
            .addParam(StringDecoder.decode(""), signed)
            .execute(response);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
