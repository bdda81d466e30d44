/*
 * Holds one QualifiedName for kotlin.internal.PlatformDependent and returns that same instance on
 * every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PlatformDependentHolder {
    @NotNull
    private static final QualifiedName PLATFORM_DEPENDENT = new QualifiedName("kotlin.internal.PlatformDependent");

    @NotNull
    public static final QualifiedName getPlatformDependentClassId() {
        return PLATFORM_DEPENDENT;
    }

}
