package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 全限定名中的一个片段，例如 {@code String}。
 */
public final class SimpleName {

    @NotNull
    private final String identifier;

    private SimpleName(@NotNull String identifier) {
        this.identifier = identifier;
    }

    @NotNull
    public static SimpleName identifier(@NotNull String identifier) {
        if (identifier.isEmpty() || identifier.indexOf('.') >= 0) {
            throw new IllegalArgumentException("not a simple name: " + identifier);
        }
        return new SimpleName(identifier);
    }

    @NotNull
    public String asString() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof SimpleName && identifier.equals(((SimpleName) o).identifier));
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }
}
