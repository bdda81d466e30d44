/*
 * Runs on the main thread after SuccessListenerAdapter posts it, and turns the JSON reply into the
 * type the callback declares. It parses with fastjson into the first type argument of the callback
 * class's first generic interface.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

public class ResponseParseTask implements Runnable {
    public final SuccessListenerAdapter outer;
    public final JSONObject json;

    public ResponseParseTask(SuccessListenerAdapter outer, JSONObject json) {
        this.outer = outer;
        this.json = json;
    }

    @Override
    public void run() {
        ResultCallback callback = outer.callback;
        if (callback != null) {
            try {
                // If the callback class's first interface is not parameterized, as with a lambda
                // or raw type, the cast throws and the reply is parsed into Result instead.
                ParameterizedType parameterizedType = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
                callback.onSuccess(
                        JSON.parseObject(json.toString(), parameterizedType.getActualTypeArguments()[0]));
            } catch (Exception e) {
                callback.onSuccess(JSON.parseObject(json.toString(), Result.class));
            }
        }
    }
}
