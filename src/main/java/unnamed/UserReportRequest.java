/*
 * Sends one POST report carrying app ids, the old and new code position ids and the web user
 * agent. The host is chosen by the ad service's network mode. The outcome is only logged, under a
 * tag built from InsideGuideService.TAG.
 */
package unnamed;

import android.content.Context;

import c.x.s.InsideGuideService;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserReportRequest extends BaseApiClient {

	private static final String LOG_TAG = InsideGuideService.TAG + StringDecoder.decode("");

	public UserReportRequest(Context context) {
		super(context);
	}

	public static String getLogTag() {
		return LOG_TAG;
	}

	/**
	 * 上报字段信息
	 * @param oldCodePosId  旧的广告位 id
	 * @param newCodePosId  新的广告位 id
	 * @param appIds        应用 id
	 */
	public void postReport(String oldCodePosId, String newCodePosId, String appIds){
		String url = getUrl(StringDecoder.decode(""));
		JSONObject jsonObject = new JSONObject();
		// A JSONException keeps the fields put so far, and the request is still sent with that
		// partial body.
		try {
			jsonObject.put(StringDecoder.decode(""), appIds);
			jsonObject.put(StringDecoder.decode(""), oldCodePosId);
			jsonObject.put(StringDecoder.decode(""), newCodePosId);
			jsonObject.put(StringDecoder.decode(""), Machine.getUserAgentWeb());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Builds and fires the request in one chain, and method 1 is Volley's POST. Success writes
		// a debug log and failure logs the error message; nothing reaches the caller.
		requestBuilder()
				.url(url)
				.json(jsonObject)
				.success(new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtils.logd(getLogTag(), StringDecoder.decode(""));
					}
				}).fail(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.loge(getLogTag(), error.getMessage());
			}
		})
				.method(1)
				.build()
				.request();
	}

	@Override
	public String getHost() {
		// The mode is read from the scene ad service. Modes 0, 2 and 3 each choose their own
		// decoded host, and every other mode, 1 included, falls to the last one.
		IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
		if (service.getNetMode() == 0) {
			return StringDecoder.decode("");
		} else if (service.getNetMode() == 2) {
			return StringDecoder.decode("");
		} else if (service.getNetMode() == 3) {
			return StringDecoder.decode("");
		} else {
			return StringDecoder.decode("");
		}
	}

	@Override
	public String getFunName() {
		return StringDecoder.decode("");
	}
}
