package unnamed;

/**
 * The fully qualified name of a package or class, such as {@code kotlin.collections}, as the name of a binary
 * resource to look up.
 */
public final class AnnotationFqName {

    private final String fqName;

    public AnnotationFqName(String fqName) {
        this.fqName = fqName;
    }

    public String asString() {
        return fqName;
    }

    @Override
    public String toString() {
        return fqName;
    }
}
