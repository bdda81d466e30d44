package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

/**
 * The nullability and mutability that the annotations of a Java type ask for (see [createTypeQualifier]).
 *
 * @property definitelyNotNull whether the type is definitely not null (`T & Any`)
 * @property isForWarningOnly whether breaking the qualifiers is only to be warned about
 */
class TypeQualifiers(
    val nullability: NullabilityQualifier?,
    val mutability: MutabilityQualifier?,
    val definitelyNotNull: Boolean,
    val isForWarningOnly: Boolean
)
