/*
 * Implements HttpClient on a Volley RequestQueue. request wraps the params map in an outer JSON
 * object under a decoded key, sends it as a JsonBodyRequest and routes the reply back through
 * handleResponse or handleError. Replies are parsed with fastjson into a ResponseBean of the type
 * the IResponse declares, and only its data field reaches onSuccess; failures are mapped by
 * ErrorMapper into two strings for onFailure.
 */
package unnamed;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequestClient extends HttpClient {

   /**
    * Accepts every request, so cancelAll cancels everything in the queue.
    */
   private final RequestQueue.RequestFilter emptyFilter = request -> true;
   private final RequestQueue requestQueue;

   public VolleyRequestClient(Application application) {
      requestQueue = Volley.newRequestQueue(application);
   }

   private JSONObject buildBody(HashMap<String, Object> params) {
      JSONObject body = new JSONObject();
      if (params != null) {
         // A key whose value cannot be put is skipped with a stack trace rather than failing the
         // request; a null map gives an empty inner object.
         for (String key : params.keySet()) {
            try {
               body.put(key, params.get(key));
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }
      JSONObject content = new JSONObject();
      try {
         content.put(StringDecoder.decode("U1VEUA=="), body);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return content;
   }

   private void handleResponse(IResponse response, JSONObject result) {
      try {
         // When the wrapped key holds a JSON array, the list form of the response type is used,
         // otherwise the single-object form.
         boolean isList = result.has(StringDecoder.decode("U1VEUA==")) &&
               result.get(StringDecoder.decode("U1VEUA==")) != null &&
               result.get(StringDecoder.decode("U1VEUA==")) instanceof JSONArray;
         ParameterizedType type;
         if (isList) {
            type = getListType(response);
         } else {
            type = getType(response);
         }
         // A parse failure from either fastjson or org.json is reported to the caller as a Volley
         // ParseError instead of a success.
         ResponseBean responseBean = (ResponseBean) JSON.parseObject(result.toString(), type);
         deliverSuccess(response, responseBean);
      } catch (com.alibaba.fastjson.JSONException e) {
         e.printStackTrace();
         deliverError(response, new ParseError());
      } catch (JSONException e) {
         e.printStackTrace();
         deliverError(response, new ParseError());
      }
   }

   private void handleError(IResponse response, VolleyError error) {
      deliverError(response, error);
   }

   private <T> void deliverError(IResponse<T> response, VolleyError error) {
      // A null response drops the error silently; otherwise the mapped pair's first and second
      // values become the two failure strings.
      if (response != null) {
         Pair pair = ErrorMapper.map(error);
         response.onFailure((String) pair.first, (String) pair.second);
      }
   }

   private <T> void deliverSuccess(IResponse<T> response, ResponseBean<T> bean) {
      if (response != null) {
         // Only bean.data reaches the caller; the rest of the bean is dropped.
         response.onSuccess(bean.data);
      }
   }

   @Override
   public void cancelAll() {
      requestQueue.cancelAll(emptyFilter);
   }

   @Override
   public <T> RequestHandle request(RequestParams requestParams, IResponse<T> response) {
      requestQueue.add(new JsonBodyRequest(
         toVolleyMethod(requestParams.getMethod()),
         resolveUrl(requestParams.getUrl()),
         buildBody(requestParams.getParams()),
         resolveHeaders(requestParams.getHeaders()),
         result -> handleResponse(response, result),
         error -> handleError(response, error)
      ));
      // The client itself serves as the returned handle, so cancelling through the handle uses
      // this instance's cancel methods.
      return this;
   }

   @Override
   public void cancel(String tag) {
      // Cancels the queued requests tagged with this object.
      requestQueue.cancelAll(tag);
   }

   private int toVolleyMethod(int method) {
      // Maps codes 1 to 4 onto GET, POST, PUT and DELETE; any other code, such as 0 or 5, becomes
      // TRACE.
      switch (method) {
         case 1:
            return Request.Method.GET;
         case 2:
            return Request.Method.POST;
         case 3:
            return Request.Method.PUT;
         case 4:
            return Request.Method.DELETE;
         default:
            return Request.Method.TRACE;
      }
   }
}
