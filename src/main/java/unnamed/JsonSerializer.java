package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 把对象转为 JSON：字符串、数字和布尔值保持原样，数组和集合转为列表，
 * map 转为字符串 key 的 map，枚举转为其名称，其他对象转为其实例字段的 map。
 */
public class JsonSerializer {

    /** {@code value} 的 JSON 文本 */
    public String toJson(Object value) {
        Object serialized = serialize(value);
        return serialized == null ? "null" : serialized instanceof String ? JSONObject.quote((String) serialized)
                : String.valueOf(JSONObject.wrap(serialized));
    }

    /** {@code value} 转成的可写成 JSON 的值（null、String、Number、Boolean、List 或 Map） */
    public static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value.getClass().isArray()) {
            return new JsonArrayConverter().toList(value);
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                list.add(serialize(o));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), serialize(entry.getValue()));
            }
            return map;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || fields.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    fields.put(field.getName(), serialize(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Cannot read field " + field.getName(), e);
                }
            }
        }
        return fields;
    }
}
