package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 通过反射读写的 {@link TypedProperty}：通过所属类型的公有 getter {@code getName()} 或
 * {@code isName()} 及 setter {@code setName(value)}，否则通过其公有字段
 * {@code name}。
 */
public class DefaultTypedProperty<T, V> extends TypedProperty<T, V> {

    private Method getter;
    private Method setter;
    private Field field;

    public DefaultTypedProperty(Class<T> ownerType, Class<V> valueType, String name) {
        super(valueType, name);
        String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                getter = ownerType.getMethod(prefix + capitalized);
                break;
            } catch (NoSuchMethodException ignored) {
                // 尝试下一种形式
            }
        }
        if (getter != null) {
            if (!typesMatch(valueType, getter.getReturnType())) {
                throw new IllegalArgumentException("Getter of " + name + " returns " + getter.getReturnType()
                        + ", not " + valueType);
            }
            try {
                setter = ownerType.getMethod("set" + capitalized, getter.getReturnType());
            } catch (NoSuchMethodException ignored) {
                // 只读
            }
            return;
        }
        try {
            field = ownerType.getField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No accessor or field " + name + " in " + ownerType, e);
        }
        if (!typesMatch(valueType, field.getType())) {
            throw new IllegalArgumentException("Field " + name + " is of type " + field.getType() + ", not "
                    + valueType);
        }
    }

    private static boolean typesMatch(Class<?> valueType, Class<?> type) {
        if (type == valueType) {
            return true;
        }
        if (type.isPrimitive()) {
            return (type == float.class && valueType == Float.class)
                    || (type == int.class && valueType == Integer.class)
                    || (type == boolean.class && valueType == Boolean.class)
                    || (type == long.class && valueType == Long.class)
                    || (type == double.class && valueType == Double.class)
                    || (type == short.class && valueType == Short.class)
                    || (type == byte.class && valueType == Byte.class)
                    || (type == char.class && valueType == Character.class);
        }
        return valueType.isAssignableFrom(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(T object) {
        try {
            if (getter != null) {
                return (V) getter.invoke(object);
            }
            return (V) field.get(object);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    public void set(T object, V value) {
        try {
            if (setter != null) {
                setter.invoke(object, value);
            } else if (field != null && !Modifier.isFinal(field.getModifiers())) {
                field.set(object, value);
            } else {
                super.set(object, value);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    public boolean isWritable() {
        return setter != null || (field != null && !Modifier.isFinal(field.getModifiers()));
    }
}
