package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 以点分隔的全限定名，例如 {@code kotlin.internal.PlatformDependent}。
 */
public final class QualifiedName {

    @NotNull
    private final String fqName;

    public QualifiedName(@NotNull String fqName) {
        this.fqName = fqName;
    }

    /**
     * 由这一个片段组成的顶层名称。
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
