/*
 * Keeps one shared Gson TypeToken for Object, created as an anonymous subclass so the type
 * argument is recorded.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

public final class TypeTokenHolder {

    @NotNull
    private static final TypeToken<Object> objectTypeToken = new TypeToken<Object>() {};

    @NotNull
    public static final TypeToken<Object> getObjectTypeToken() {
        return objectTypeToken;
    }
}
