/*
 * Converts between Java arrays and one JSON array class, and supports any array type. toList
 * serializes each element into an ArrayList. fromJsonArray builds a typed array and deserializes
 * each JSON element as the array's component class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonArrayConverter implements JsonEncoder, JsonDecoder {
    @Override
    public final Object toList(Object array) {
        // Array reflection lets this work for primitive arrays as well as object arrays.
        final int length = Array.getLength(array);
        final List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < length; i++) {
            list.add(JsonSerializer.serialize(Array.get(array, i)));
        }
        return list;
    }

    @Override
    public final Object fromJsonArray(Object jsonArray, Type type) {
        // The check is exact class equality, so subclasses are rejected as well and return null.
        if (!jsonArray.getClass().equals(org.json.alipay.a_2.class)) {
            return null;
        }
        final org.json.alipay.a_2 jsonValues = (org.json.alipay.a_2) jsonArray;
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        // After the generic-array check, type is assumed to be a Class for an array type. The
        // component class then drives both array creation and element deserialization.
        final Class<?> typeClass = (Class<?>) type;
        final Class<?> componentClazz = typeClass.getComponentType();

        // The value of a() sets the new array's length and bounds the loop.
        final int length = jsonValues.a();
        final Object array = Array.newInstance(componentClazz, length);
        for (int i = 0; i < length; i++) {
            Array.set(array, i, JsonDeserializer.deserialize(jsonValues.a(i), componentClazz));
        }
        return array;
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return clazz.isArray();
    }
}
