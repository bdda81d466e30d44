package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A dot-separated qualified name, such as {@code kotlin.internal.PlatformDependent}.
 */
public final class QualifiedName {

    @NotNull
    private final String fqName;

    public QualifiedName(@NotNull String fqName) {
        this.fqName = fqName;
    }

    /**
     * The top-level name made of the one segment.
     */
    @NotNull
    public static QualifiedName of(@NotNull SimpleName name) {
        return new QualifiedName(name.asString());
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof QualifiedName && fqName.equals(((QualifiedName) o).fqName));
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public String toString() {
        return fqName;
    }
}
