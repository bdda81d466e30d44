package unnamed;

/**
 * A declaration that has a visibility (public, private, ...).
 */
public interface VisibilityHolder {
}
