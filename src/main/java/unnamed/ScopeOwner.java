/*
 * Marks a provider that exposes a non-null Scope through getScope.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ScopeOwner extends ScopeProvider {
    @NotNull
    public Scope getScope();
}
