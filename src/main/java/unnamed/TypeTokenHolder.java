package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TypeTokenHolder {

    @NotNull
    private static final TypeTokens.Token<Object> objectTypeToken = new TypeTokens.Token<Object>() {};

    @NotNull
    public static final TypeTokens.Token<Object> getObjectTypeToken() {
        return objectTypeToken;
    }
}
