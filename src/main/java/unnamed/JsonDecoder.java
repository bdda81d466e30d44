package unnamed;

import java.lang.reflect.Type;

/**
 * 把解析出的 JSON 数组转换为其支持类型的值。
 */
public interface JsonDecoder {

    Object fromJsonArray(Object jsonArray, Type type);

    boolean supports(Class<?> clazz);
}
