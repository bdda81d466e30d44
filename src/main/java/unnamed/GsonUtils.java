/*
 * Static helpers that create a fresh Gson on each call. They parse JSON into a class or a List of
 * a class, or write an object as JSON.
 */
package unnamed;

import com.lorvaria.base.utils.gson.ParameterizedTypeImpl;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {
    public static <T> T fromJson2(String json, Class<T> classOfT){
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls){
        Type javaType = new ParameterizedTypeImpl(cls);
        Gson gson = new Gson();
        return gson.fromJson(json, javaType);
    }

    public static String toJson2(Object body) {
        Gson g = new Gson();
        return g.toJson(body);
    }
}
