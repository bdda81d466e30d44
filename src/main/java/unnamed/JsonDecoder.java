package unnamed;

import java.lang.reflect.Type;

/**
 * Turns parsed JSON arrays into values of the types it supports.
 */
public interface JsonDecoder {

    Object fromJsonArray(Object jsonArray, Type type);

    boolean supports(Class<?> clazz);
}
