package unnamed;

/**
 * 把解析出的 JSON 值转回给定类的值：数字可转为任何数值类型，还有字符串、布尔值、
 * 字符、枚举（按名称）和数组；已是该类的值保持不变。
 */
public final class JsonDeserializer {

    private JsonDeserializer() {
    }

    public static Object deserialize(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return value;
        }
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number n = (Number) value;
            if (boxed == Integer.class) return n.intValue();
            if (boxed == Long.class) return n.longValue();
            if (boxed == Double.class) return n.doubleValue();
            if (boxed == Float.class) return n.floatValue();
            if (boxed == Short.class) return n.shortValue();
            if (boxed == Byte.class) return n.byteValue();
        }
        if (boxed == String.class) {
            return String.valueOf(value);
        }
        if (boxed == Boolean.class && value instanceof String) {
            return Boolean.valueOf((String) value);
        }
        if (boxed == Character.class && value instanceof String && ((String) value).length() == 1) {
            return ((String) value).charAt(0);
        }
        if (type.isEnum() && value instanceof String) {
            for (Object constant : type.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) {
                    return constant;
                }
            }
        }
        JsonArrayConverter arrays = new JsonArrayConverter();
        if (arrays.supports(type)) {
            return arrays.fromJsonArray(value, type);
        }
        throw new IllegalArgumentException("Cannot turn " + value.getClass().getName() + " into " + type.getName());
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == boolean.class) return Boolean.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
