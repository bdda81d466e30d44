package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * A type: what it is built from (its constructor and type arguments), whether it is marked nullable, its
 * annotations and the scope of its members.
 */
abstract class DelegatingKotlinType {
    abstract val constructor: TypeConstructor

    abstract val isMarkedNullable: Boolean

    abstract val annotations: Annotations

    abstract val memberScope: MemberScope

    abstract val arguments: List<TypeProjection>

    /**
     * The same type as seen by the refiner's module.
     */
    abstract fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): DelegatingKotlinType
}
