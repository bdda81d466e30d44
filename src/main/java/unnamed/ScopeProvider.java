package unnamed;

/**
 * Something that has a {@link Scope} (see {@link ScopeOwner}).
 */
public interface ScopeProvider {
}
