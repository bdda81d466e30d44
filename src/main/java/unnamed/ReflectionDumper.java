/*
 * Turns maps and objects into text lines of KEY=VALUE pairs. Pairs are separated by tabs and each
 * line ends with a newline. Objects are first turned into a map of their declared fields by
 * reflection, then written through appendMap. formatValue escapes strings so values cannot break
 * the layout, renders collections and maps as JSON, and renders dates as ISO-8601.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dumps maps and the declared fields of objects as {@code KEY=VALUE} pairs
 * separated by tabs, one line per map or object.
 */
public final class ReflectionDumper {

    /**
     * Holder class: the formatter is built the first time getFormatter is called. The default time
     * zone and locale are captured only at that moment.
     */
    private static class IsoDateFormatHolder {
        private static final DateFormatter formatter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                Calendar.getInstance().getTimeZone(), Locale.getDefault());

        private IsoDateFormatHolder() {
        }

        public static DateFormatter getFormatter() {
            return formatter;
        }
    }

    /**
     * A null value returns null, which StringBuilder writes as "null".
     */
    private static String formatValue(Object value) {
        if (value == null) {
            return null;
        }

        if (value instanceof Integer ||
                value instanceof  Long ||
                value instanceof  Float ||
                value instanceof  Double ||
                value instanceof  Boolean) {
            return value.toString();
        } else if (value instanceof  String) {
            // Escaping newlines and tabs keeps one value from splitting a line or a pair. For
            // example, "a<TAB>b" becomes "a\tb".
            return ((String)value).replace("\n", "\\n").replace("\t", "\\t");
        } else if (value instanceof Collection) {
            return JsonConverter.toJsonArray((Collection) value);
        } else if (value instanceof Map) {
            return JsonConverter.toJsonObject((Map) value);
        } else if(value instanceof Date) {
            return IsoDateFormatHolder.getFormatter().format((Date) value);
        } else {
            return value.toString();
        }
    }

    public static StringBuilder appendObjectFields(Object object, StringBuilder buffer) {
        // Only fields declared on the runtime class are included, both instance and static.
        // Superclass fields are left out.
        final Field[] declaredFields = object.getClass().getDeclaredFields();

        new ReflectionDumper();

        // HashMap gives no defined key order, so the order of pairs can differ from the field
        // order.
        final Map<String, Object> map = new HashMap<>();

        for (Field field : declaredFields) {
            final Object value;
            try {
                field.setAccessible(true);
                value = field.get(object);
            } catch (IllegalAccessException e) {
                continue;
            }
            map.put(field.getName(), value);
        }
        return appendMap(map, buffer);
    }

    /**
     * Appends a tab after each pair, then turns the final tab into a newline. For example, {a=1,
     * b=x} gives "a=1\tb=x\n" in map order. An empty map appends nothing, not even a newline.
     */
    public static <V> StringBuilder appendMap(Map<String, V> map, StringBuilder buffer) {
        for (Map.Entry<String, V> entry : map.entrySet()) {
            buffer.append(entry.getKey()).append("=").append(formatValue(entry.getValue())).append("\t");
        }
        // the trailing tab ends the line
        if (!map.isEmpty()) {
            buffer.replace(buffer.length() - 1,buffer.length(),"\n");
        }
        return buffer;
    }

    public static <V> StringBuilder appendMapList(List<Map<String, V>> mapList) {
        StringBuilder buffer = new StringBuilder();
        // Each map adds one line to a new buffer. appendMapArray and appendObjectList build their
        // buffers the same way.
        for (Map<String, V> stringStringMap : mapList) {
            appendMap(stringStringMap, buffer);
        }
        return buffer;
    }

    public static StringBuilder appendObjects(Object[] objects) {
        StringBuilder buffer = new StringBuilder();
        // Each object adds one line. A null element throws NullPointerException at getClass.
        for (Object value : objects) {
            appendObjectFields(value, buffer);
        }
        return buffer;
    }

    public static <V> StringBuilder appendMapArray(Map<String, V>[] mapArray) {
        StringBuilder buffer = new StringBuilder();
        for (Map<String, V> stringStringMap : mapArray) {
            appendMap(stringStringMap, buffer);
        }
        return buffer;
    }

    public static <V> StringBuilder appendObjectList(List<V> objectList) {
        StringBuilder buffer = new StringBuilder();
        for (Object value : objectList) {
            appendObjectFields(value, buffer);
        }
        return buffer;
    }
}
