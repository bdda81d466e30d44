/*
 * Wraps four endpoints of a JSON API. Each public call assembles a body, which is a JSON object, a
 * JSON array or none. It resolves a full URL through getNewUrl and passes body, listeners and
 * method code 1 to the request builder inherited from BaseApiClient, then sends the request.
 * Results reach the caller only through the given Volley success and error listeners. Endpoint
 * paths live in static fields decoded once when the class loads.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient extends BaseApiClient {
    private static final String submitPath=StringDecoder.decode("");
    private static final String detailPath=StringDecoder.decode("");
    private static final String listPath=StringDecoder.decode("");
    private static final String mapSubmitPath=StringDecoder.decode("");
	 public JsonApiClient(Context context) {
        super(context);
    }
  
    /**
     * Sends the four string arguments as four fields of one JSON object.
     */
    public  void submit(String first, String second, String third, String fourth,
                                     Response.Listener<JSONObject> successListener,
                                     Response.ErrorListener errorListener) {

        final JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), first);
            params.put(StringDecoder.decode(""), second);
            params.put(StringDecoder.decode(""), third);
            params.put(StringDecoder.decode(""), fourth);
        } catch (Exception e) {
            // If a put throws, the exception is only printed, and the request still goes out with
            // the fields added so far.
            e.printStackTrace();
        }

        requestBuilder()
            .url(getNewUrl(submitPath))
              .json(params)
              .success(successListener)
              .fail(errorListener)
              .method(1)
              .build()
              .request();
    }
	
	 
    public  void fetchList(Response.Listener<JSONObject> successListener,
                                           Response.ErrorListener errorListener) {
       

        // The list and detail calls send no body, only the endpoint URL.
        requestBuilder()
            .url(getNewUrl(listPath))
              .json(null)
              .success(successListener)
              .fail(errorListener)
              .method(1)
              .build()
              .request();
    }
	
	public  void fetchDetail(Response.Listener<JSONObject> successListener,
                                           Response.ErrorListener errorListener) {
       

        requestBuilder()
            .url(getNewUrl(detailPath))
              .json(null)
              .success(successListener)
              .fail(errorListener)
              .method(1)
              .build()
              .request();
    }
	
	
public  void submitMap(Map<String,String> map,
                                     Response.Listener<JSONObject> successListener,
                                     Response.ErrorListener errorListener) {

		// Each map entry becomes its own two-field object in the array, in the map's iteration
		// order; an empty map sends an empty array.
		JSONArray array=new JSONArray();
		for (Map.Entry<String,String> e:map.entrySet()){
        final JSONObject params = new JSONObject();
        
        try {
            params.put(StringDecoder.decode(""), e.getKey());
            params.put(StringDecoder.decode(""), e.getValue());
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
		array.put(params);
		}

        requestBuilder()
              .url(getNewUrl(mapSubmitPath))
              .jsonArray(array)
              .success(successListener)
              .fail(errorListener)
              .method(1)
              .build()
              .request();
    }
    @Override
    public  String getFunName(){
		// Supplies the name that getNewUrl places between host and path.
		return StringDecoder.decode("");
	}
	@Override
	public  String getNewUrl(String urlPath){
		// Every URL is built from the ApiUrlBuilder host, this client's getFunName value and the
		// given path, so overriding getFunName moves all four endpoints at once.
		return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getHost(),getFunName(),urlPath);
	}

}
