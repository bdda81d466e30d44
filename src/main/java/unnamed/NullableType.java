/*
 * A type with two operations: one returns a non-null variant, and the other applies a
 * TypeSubstitutor and may return null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NullableType extends ModelElement {
    @NotNull
    NullableType makeNotNullable();

    @Nullable
    NullableType substitute(@NotNull TypeSubstitutor substitutor);
}
