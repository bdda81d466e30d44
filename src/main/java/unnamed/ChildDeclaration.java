package unnamed;

/**
 * A declaration nested in another one, as {@link InnerDeclaration#getChildren()} lists them.
 */
public interface ChildDeclaration {
}
