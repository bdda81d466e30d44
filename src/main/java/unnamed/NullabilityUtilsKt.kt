/*
 * Combines nullability and mutability qualifiers. createTypeQualifier builds a TypeQualifiers
 * record, and selectQualifier reduces a set of candidates to one value. selectNullability applies
 * that choice to NOT_NULL versus NULLABLE, except that FORCE_FLEXIBILITY overrides it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

fun createTypeQualifier(
    nullability: NullabilityQualifier?,
    mutability: MutabilityQualifier?,
    isForWarningOnly: Boolean,
    definitelyNotNull: Boolean
): TypeQualifiers {
    // definitelyNotNull survives only together with NOT_NULL; for example, NULLABLE with
    // definitelyNotNull = true yields false.
    return if (definitelyNotNull && nullability == NullabilityQualifier.NOT_NULL) {
        TypeQualifiers(
            nullability,
            mutability,
            definitelyNotNull = true,
            isForWarningOnly = isForWarningOnly
        )
    } else {
        TypeQualifiers(
            nullability,
            mutability,
            definitelyNotNull = false,
            isForWarningOnly = isForWarningOnly
        )
    }
}

fun TypeSystemContext.hasEnhancedNullability(type: KotlinTypeMarker): Boolean =
    hasAnnotation(type, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

fun <T : Any> Set<T?>.selectQualifier(
    low: T,
    high: T,
    mutabilityForFutureEvolution: T?,
    isContravariant: Boolean
): T? {
    // When both are present, low wins over high, and a non-null given qualifier replaces the one
    // found. The exception is a found low paired with a given high, which yields null.
    if (isContravariant) {
        val expectedValue: T? =
            when {
                contains(low) -> low
                contains(high) -> high
                else -> null
            }

        return if ((expectedValue == low) && (mutabilityForFutureEvolution == high)) {
            null
        } else {
            mutabilityForFutureEvolution ?: expectedValue
        }
    }

    // The given qualifier is added to the set before a single value is picked from it
    val effectiveSet =
        mutabilityForFutureEvolution
            ?.let { (this + it).toSet() } ?: this

    // singleOrNull gives null for zero or several entries; for example, {NOT_NULL, NULLABLE}
    // yields null, while {NOT_NULL} yields NOT_NULL.
    return effectiveSet.singleOrNull()
}

fun Set<NullabilityQualifier?>.selectNullability(
    mutabilityForFutureEvolution: NullabilityQualifier?,
    isContravariant: Boolean
): NullabilityQualifier? {
    val expectedValue: NullabilityQualifier = NullabilityQualifier.FORCE_FLEXIBILITY
    // A given FORCE_FLEXIBILITY is returned directly and the set is not consulted.
    return if (mutabilityForFutureEvolution != expectedValue) {
        selectQualifier(
            NullabilityQualifier.NOT_NULL,
            NullabilityQualifier.NULLABLE,
            mutabilityForFutureEvolution,
            isContravariant
        )
    } else expectedValue
}
