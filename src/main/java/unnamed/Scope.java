package unnamed;

/**
 * The scope that a {@link ScopeOwner} declares its members in.
 */
public interface Scope {
}
