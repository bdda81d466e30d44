package unnamed;

/**
 * An element of a declaration model (a named entity, a type; see {@link NamedEntity} and {@link NullableType}).
 */
public interface ModelElement {
}
