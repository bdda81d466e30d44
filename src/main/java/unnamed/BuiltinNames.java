package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin 内置类的简单名。
 */
public final class BuiltinNames {

    @NotNull
    public static final SimpleName ANY = SimpleName.identifier("Any");
    @NotNull
    public static final SimpleName ARRAY = SimpleName.identifier("Array");
    @NotNull
    public static final SimpleName CHAR_ARRAY = SimpleName.identifier("CharArray");
    @NotNull
    public static final SimpleName CHAR = SimpleName.identifier("Char");
    @NotNull
    public static final SimpleName BOOLEAN = SimpleName.identifier("Boolean");
    @NotNull
    public static final SimpleName STRING = SimpleName.identifier("String");

    private BuiltinNames() {
    }
}
