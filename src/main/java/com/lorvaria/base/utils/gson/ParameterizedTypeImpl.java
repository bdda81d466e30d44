package com.lorvaria.base.utils.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * The type List&lt;element&gt;, for reading a JSON array of the given element class.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> elementClass;

    public ParameterizedTypeImpl(Class<?> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType other = (ParameterizedType) o;
        return other.getOwnerType() == null
                && List.class.equals(other.getRawType())
                && Arrays.equals(getActualTypeArguments(), other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getActualTypeArguments()) ^ List.class.hashCode();
    }
}
