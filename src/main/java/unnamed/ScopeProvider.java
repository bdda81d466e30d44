package unnamed;

/**
 * 拥有 {@link Scope} 的对象（见 {@link ScopeOwner}）。
 */
public interface ScopeProvider {
}
