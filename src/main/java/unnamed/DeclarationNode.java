package unnamed;

/**
 * A declaration (class, function, property, ...) of the program being described.
 */
public interface DeclarationNode {
}
